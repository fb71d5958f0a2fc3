(function() { var imgs = document.getElementsByTagName('img'); for (var i = 0; i < imgs.length; i++) { imgs[i].style.maxWidth = '100%'; imgs[i].style.height = 'auto'; } })();
