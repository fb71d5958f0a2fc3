/*
 * Shows favourite products as favorite_item rows, each with a thumbnail, truncated title, volume,
 * price, time and delete button, reusing a FavoriteViewHolder through each row's tag. The handler
 * passed in is read by ConfirmDeleteClickListener, which posts the delete message to it before
 * removing the row, so the adapter and its delete listeners share this handler.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FavoritesAdapter extends ArrayAdapter<ProductInfo> {
	
	private static final String logTag = "FavoritesAdapter";

	private Context context;
	Handler handler;
	private final int pageSize = 5;

	private ImageLoader imageLoader;

	public FavoritesAdapter(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
		this.imageLoader =  ImageLoaderHelper.getImageLoader(mContext);
	}


	

	@Override
	public long getItemId(int position) {
		// Ids are the product's num iid parsed as a long; a position out of range or a null iid
		// gives -1, and a non-numeric iid makes Long.parseLong throw NumberFormatException.
		if(position >= 0 && position < list.size()){
			ProductInfo pi = list.get(position);			
			String iid = pi.getAppNumIid();
			if(iid == null){
				return -1;
			}else{
				return Long.parseLong(iid);
			}			
		}
		return -1;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		FavoriteViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.favorite_item, null);
			holder = new FavoriteViewHolder(this);
			holder.picView = (ImageView) convertView.findViewById(R.id.faviImg);
			holder.titleView = (TextView) convertView.findViewById(R.id.faviTitle);
			holder.volumeView = (TextView) convertView.findViewById(R.id.faviVolume);
			holder.priceView = (TextView) convertView.findViewById(R.id.faviPrice);
			holder.timeView = (TextView) convertView.findViewById(R.id.faviTime);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
			
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		
		ProductInfo pi = list.get(position);
		// Plain concatenation: a picture URL "p/1.jpg" becomes "p/1.jpg_80x80.jpg".
		String imgUrl = pi.getAppPicUrl() + "_80x80.jpg";
		
		if (!AppSettings.noImg) {
			imageLoader.displayImage(imgUrl, holder.picView, ImageLoaderHelper.defaultOptions);
		} else {
			imageLoader.cancelDisplayTask(holder.picView);
			holder.picView.setImageDrawable(null);
		}

		holder.titleView.setText(TextUtil.truncate2(pi.getAppTitle(), 10, ".."));
		holder.volumeView.setText(pi.getAppVolume() + "");
		// A null price shows as empty text instead of "￥null".
		holder.priceView.setText(pi.getAppPrice() == null ? "" : "￥" + pi.getAppPrice());
		
		String lastTime = pi.getLasttime(); 
		holder.timeView.setText(lastTime);
		
		// The listener keeps this bind's position, which ConfirmDeleteClickListener later passes
		// to removeItem.
		holder.deleteButton.setOnClickListener(new FavoriteDeleteClickListener(
				this, pi, position));

		return convertView;
	}

	

	

	
	
}
