package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the rate dialog that its handlers use: five rating buttons, five stars, the
 * rate button, the title, the picture and the two divider lines.
 */
public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View button1;

  @NonNull
  public final View button2;

  @NonNull
  public final View button3;

  @NonNull
  public final View button4;

  @NonNull
  public final View button5;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final ImageView ivStart1;

  @NonNull
  public final ImageView ivStart2;

  @NonNull
  public final ImageView ivStart3;

  @NonNull
  public final ImageView ivStart4;

  @NonNull
  public final ImageView ivStart5;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  public RateDialogBinding(@NonNull View rootView, @NonNull View button1, @NonNull View button2,
      @NonNull View button3, @NonNull View button4, @NonNull View button5,
      @NonNull TextView btnRate, @NonNull ImageView imgRate, @NonNull ImageView ivStart1,
      @NonNull ImageView ivStart2, @NonNull ImageView ivStart3, @NonNull ImageView ivStart4,
      @NonNull ImageView ivStart5, @NonNull TextView tvTitle, @NonNull View vLineLeft,
      @NonNull View vLineRight) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.btnRate = btnRate;
    this.imgRate = imgRate;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.tvTitle = tvTitle;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
