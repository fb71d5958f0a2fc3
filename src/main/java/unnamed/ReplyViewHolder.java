/*
 * Caches the avatar, text, time and nickname views of a reply row for ReplyAdapter's rebinding.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyViewHolder {
	public ImageView userIcon;
	public TextView content;
	public TextView addTime;
	public TextView nickname;
	final ReplyAdapter adapter;

	ReplyViewHolder(ReplyAdapter adapter) {
		this.adapter = adapter;
	}
}
