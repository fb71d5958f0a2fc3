/*
 * Shows the user's collected products in a pull-to-refresh list that is fetched one page at a
 * time. onCreate builds the handler and requests page 1. The async listener's answer reaches
 * handleResponse through forwardResponse; the parsed products either create an adapter and attach
 * it to the list, or go to the existing adapter. Header pulls start again from page 1 with a new
 * adapter, and footer pulls fetch the next page. The static methods at the end give outside
 * classes the private response and cancel paths, plus the refresh view, context and handler.
 */
package com.cyvino.taobao.demo.m1.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CancelCollectThread;
import unnamed.FavoritesAdapter;
import unnamed.FavoritesDataListener;
import unnamed.FavoritesHandler;
import unnamed.FavoritesItemClickListener;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

public class Favorites extends TaoBaoActivity implements PullToRefreshFooterListener,PullToRefreshHeaderListener{
    
    private static final CharSequence titleText = "我的喜欢";
     
     /**
      * One-based page sent with each request; loadNextPage raises it before calling, and
      * handleResponse lowers it again when that page comes back empty.
      */
     private int page = 1;
     private int pageSize = 10;
     private ListView listView;
     //刚进入  下拉刷新 
     private PullToRefreshView refreshView;
     private FavoritesAdapter adapter;
         
     private final int firstCode = 5;
         
     private final int secondCode = 6;
         
     private final int thirdCode = 7;
         
     private Handler handler;
         
     AsyncListener listener = new FavoritesDataListener(Favorites.this);
     
     @SuppressWarnings("unused")
    private void loadFavorites() {
         showPopDialog();
         ApiRequestFactory.createListApi(ApiUrls.getCollectProductUrl(), String.valueOf(pageSize), String.valueOf(page), context).getAsyncData(listener);
     }
     
     @SuppressWarnings("unused")
    private void handleResponse(Object response) {
         List<ProductInfo> products = JsonParser.getCollectProduct(response.toString());
         // Null or empty means the page had nothing: e.g. a footer pull moves page from 2 to 3,
         // page 3 is empty, page drops back to 2, and the next pull asks for 3 again.
         if (products !=null && products.size()>0) {
             // Null on the first load or after reload, so a new adapter takes the page and is
             // attached to listView, which instanceCenter must already have set.
             if (adapter == null) {
                 adapter = new FavoritesAdapter(context,handler);
                 adapter.refresh(products);
                 listView.setAdapter(adapter);
             } else {
                 adapter.refresh(products, true);
             }
         }else{
             page--;
             this.toastshow(getString(R.string.nomoredata));
             // Reached when page was 1 or 2 before the decrement (e.g. an empty first load leaves
             // page at 0), and then the handler receives thirdCode.
             if (page<=1) {
                 Message msg = handler.obtainMessage(thirdCode);
                 handler.sendMessage(msg);
             }
         }
     }
        
    @SuppressWarnings("unused")
    private void startTask(String productId){
             showPopDialog();
             CancelCollectThread task = new CancelCollectThread(this, productId);
             task.start();
     }
     
     public void reload(){
         // Clearing adapter makes handleResponse load the response into a new adapter instead of
         // the old one.
         adapter = null;
         page = 1;
         loadFavorites();
     }
     
     private void loadNextPage(){
         page++;
         loadFavorites();
     }
     
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        reload();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadNextPage();
    }

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View view = this.getInflater().inflate(R.layout.favorite_list_layout, null);
        listView = (ListView)view.findViewById(R.id.favoriteList);
        refreshView = (PullToRefreshView)view.findViewById(R.id.favorites_refresh_view);
        refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener)Favorites.this);
        refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener)Favorites.this);
        listView.setOnItemClickListener(new FavoritesItemClickListener(Favorites.this));
        return view;
    }

    @Override
    public View instanceTop() {
        View view = super.instanceTop();
        TextView title = (TextView)view.findViewById(R.id.common_title_text);
        title.setText(titleText);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before loadFavorites because handleResponse and the new adapter use it once data
        // comes back.
        handler =  new FavoritesHandler(Favorites.this);
        loadFavorites();
    }

    public static void forwardResponse(Favorites a, Object response) { a.handleResponse(response); }
    public static void forwardTask(Favorites a, String productId) { a.startTask(productId); }
    public static PullToRefreshView getRefreshView(Favorites a) { return a.refreshView; }
    public static TaoBaoActivity getActivity(Favorites a) { return a.context; }
    public static Handler getHandler(Favorites a) { return a.handler; }
}
