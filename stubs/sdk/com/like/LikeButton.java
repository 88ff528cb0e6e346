/*
 * Stand-in for com.github.jd-alexander:LikeButton (com.like.LikeButton), which no registry serves:
 * a heart that toggles liked on click and tells its OnLikeListener. Only the members the app calls.
 */
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LikeButton extends FrameLayout implements View.OnClickListener {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean liked;
  private OnLikeListener onLikeListener;

  public LikeButton(Context context) {
    this(context, null);
  }

  public LikeButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    setOnClickListener(this);
  }

  public void setOnLikeListener(OnLikeListener likeListener) {
    onLikeListener = likeListener;
  }

  public void setLiked(Boolean status) {
    liked = status;
    invalidate();
  }

  public boolean isLiked() {
    return liked;
  }

  @Override
  public void onClick(View v) {
    liked = !liked;
    invalidate();
    if (onLikeListener != null) {
      if (liked) {
        onLikeListener.liked(this);
      } else {
        onLikeListener.unLiked(this);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Draws a plain circle and a heart character. The library's icons and like animation are
    // absent.
    float r = Math.min(getWidth(), getHeight()) / 2f;
    paint.setColor(liked ? 0xFFE53935 : 0xFFEEEEEE);
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    paint.setColor(liked ? Color.WHITE : 0xFF616161);
    paint.setTextSize(r);
    paint.setTextAlign(Paint.Align.CENTER);
    canvas.drawText(liked ? "\u2665" : "\u2661", getWidth() / 2f, getHeight() / 2f + r / 3f, paint);
  }
}
