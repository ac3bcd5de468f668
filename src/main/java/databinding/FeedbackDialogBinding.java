/*
 * Gives the feedback dialog's handlers typed access to its views without looking anything up
 * itself. The caller finds each view in the inflated layout and passes it to the constructor, and
 * the handlers then read the kept fields.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of dialog_feedback_useful that its handlers use. The submit button and the
 * text field are held as btnSend and edtFeedback.
 */
public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText edtFeedback;

  @NonNull
  public final RadioButton rbFeedback1;

  @NonNull
  public final RadioButton rbFeedback2;

  @NonNull
  public final RadioButton rbFeedback3;

  @NonNull
  public final RadioButton rbFeedback4;

  @NonNull
  public final RadioButton rbFeedback5;

  @NonNull
  public final RadioButton rbOther;

  /**
   * Every argument is marked non-null and is stored without any check. The caller must pass views
   * from the same inflated dialog_feedback_useful, in this parameter order, or the fields point at
   * the wrong views.
   */
  public FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edFeedback, @NonNull ImageView ivCancel2, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbFeedback1, @NonNull RadioButton rbFeedback2,
      @NonNull RadioButton rbFeedback3, @NonNull RadioButton rbFeedback4,
      @NonNull RadioButton rbFeedback5, @NonNull RadioButton rbOther) {
    this.rootView = rootView;
    this.btnSend = btnSubmit;
    this.edtFeedback = edFeedback;
    this.rbFeedback1 = rbFeedback1;
    this.rbFeedback2 = rbFeedback2;
    this.rbFeedback3 = rbFeedback3;
    this.rbFeedback4 = rbFeedback4;
    this.rbFeedback5 = rbFeedback5;
    this.rbOther = rbOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout handed to the constructor, which is the view the dialog shows
    // as its content.
    return rootView;
  }
}
