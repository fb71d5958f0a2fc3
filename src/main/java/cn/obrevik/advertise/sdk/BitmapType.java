/*
 * Keys for the images BitmapCache serves; its lookup table names each of these constants.
 */
package cn.obrevik.advertise.sdk;

enum BitmapType {
	  getDefaultIconBitmap, 
	getTitleBarBitmap, 
	getDetailHeadBGBitmap, 
	getGalleryBGDrawable, 
	getBackDefaultBitmap, 
	getBackPressedBitmap, 
	getBtnDefaultBitmap, 
	getBtnPressedBitmap, 
	getItemBGDefaultBitmap, 
	getItemBGPressedBitmap;
}
