/*
 * Submit-button handler for a comment form. It reads the trimmed text and the rating. When the
 * text is empty, it sends message 0 to the activity's handler; otherwise it passes both values to
 * the activity's submit method.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.cyvino.taobao.demo.m1.CommentActivity;

public class CommentSubmitListener
  implements View.OnClickListener
{
  final CommentActivity activity;
  final EditText commentText;
  final RatingBar ratingBar;

  public CommentSubmitListener(CommentActivity activity, EditText commentText, RatingBar ratingBar)
  {
    this.activity = activity;
    this.commentText = commentText;
    this.ratingBar = ratingBar;
  }

  @Override
  public void onClick(View v)
  {
    String str1 = this.commentText.getText().toString().trim();
    // The score is step size times rating, truncated to an int; a step of 0.5 with a rating of 4.5
    // gives 2.25 and so "2".
    String str2 = String.valueOf(new Float(this.ratingBar.getStepSize() * this.ratingBar.getRating()).intValue());
    if ((str1 == null) || (str1.equals("")))
    {
      CommentActivity.getHandler(this.activity).sendEmptyMessage(0);
      return;
    }
    CommentActivity.submitCommentFor(this.activity, str1, str2);
  }
}
