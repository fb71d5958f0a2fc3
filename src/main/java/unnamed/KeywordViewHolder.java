/*
 * Holds the label view of one keyword row so KeywordAdapter can reuse it without another lookup.
 */
package unnamed;

import android.widget.TextView;

class KeywordViewHolder
{
    TextView label;
    final KeywordAdapter adapter;

    KeywordViewHolder(KeywordAdapter adapter)
    {
        this.adapter = adapter;
    }
}
