/*
 * Binds the fragment_profile_rates_setting layout, a LinearLayout root holding three parallel
 * groups named chat, voice call and video call, each with a checkbox, an image, a BraleliaTextView
 * for the rate and a HoloCircleSeekBar, plus two SquareRelativeLayout frames. bind resolves
 * fourteen children by ID in a fixed order and also exposes the root as container. Both inflate
 * overloads finish in bind, so a binding exists only when every one of those children is present.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;
import obsaro.pc.bralelia.utils.customviews.SquareRelativeLayout;
import obsaro.pc.bralelia.utils.widget.HoloCircleSeekBar;

public final class FragmentProfileRatesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chatCheckbox;

  @NonNull
  public final AppCompatImageView chatImage;

  @NonNull
  public final BraleliaTextView chatRate;

  @NonNull
  public final HoloCircleSeekBar chatSeekbar;

  /**
   * Same object as rootView: bind assigns both from the root, so changes made through either reach
   * one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SquareRelativeLayout frame2;

  @NonNull
  public final SquareRelativeLayout frame3;

  @NonNull
  public final BraleliaTextView videoCallRate;

  @NonNull
  public final HoloCircleSeekBar videoCallSeekbar;

  @NonNull
  public final AppCompatCheckBox videoCheckbox;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final BraleliaTextView voiceCallRate;

  @NonNull
  public final HoloCircleSeekBar voiceCallSeekbar;

  @NonNull
  public final AppCompatCheckBox voiceCheckbox;

  @NonNull
  public final AppCompatImageView voiceImage;

  /**
   * bind passes the arguments by position, and many share a type, such as the three checkboxes,
   * three images, three rate texts and three seek bars. Reordering this list without matching the
   * call in bind would compile but silently swap views of the same type.
   */
  private FragmentProfileRatesSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chatCheckbox, @NonNull AppCompatImageView chatImage,
      @NonNull BraleliaTextView chatRate, @NonNull HoloCircleSeekBar chatSeekbar,
      @NonNull LinearLayout container, @NonNull SquareRelativeLayout frame2,
      @NonNull SquareRelativeLayout frame3, @NonNull BraleliaTextView videoCallRate,
      @NonNull HoloCircleSeekBar videoCallSeekbar, @NonNull AppCompatCheckBox videoCheckbox,
      @NonNull AppCompatImageView videoImage, @NonNull BraleliaTextView voiceCallRate,
      @NonNull HoloCircleSeekBar voiceCallSeekbar, @NonNull AppCompatCheckBox voiceCheckbox,
      @NonNull AppCompatImageView voiceImage) {
    this.rootView = rootView;
    this.chatCheckbox = chatCheckbox;
    this.chatImage = chatImage;
    this.chatRate = chatRate;
    this.chatSeekbar = chatSeekbar;
    this.container = container;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.videoCallRate = videoCallRate;
    this.videoCallSeekbar = videoCallSeekbar;
    this.videoCheckbox = videoCheckbox;
    this.videoImage = videoImage;
    this.voiceCallRate = voiceCallRate;
    this.voiceCallSeekbar = voiceCallSeekbar;
    this.voiceCheckbox = voiceCheckbox;
    this.voiceImage = voiceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRatesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRatesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attachToRoot stays false so the
    // returned view is this layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile_rates_setting, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRatesSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run chat first, then the two frames, then video, then voice, and id always holds the
    // ID currently being checked. The first absent ID in that order is the one reported; for
    // example, a layout lacking both video_image and voice_image reports video_image.
    missingId: {
      id = R.id.chat_checkbox;
      AppCompatCheckBox chatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (chatCheckbox == null) {
        break missingId;
      }

      id = R.id.chat_image;
      AppCompatImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_rate;
      BraleliaTextView chatRate = ViewBindings.findChildViewById(rootView, id);
      if (chatRate == null) {
        break missingId;
      }

      id = R.id.chat_seekbar;
      HoloCircleSeekBar chatSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (chatSeekbar == null) {
        break missingId;
      }

      // container needs no lookup because it is the root. It sits between lookups but cannot break
      // out of the block, though the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.frame2;
      SquareRelativeLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame3;
      SquareRelativeLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.video_call_rate;
      BraleliaTextView videoCallRate = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRate == null) {
        break missingId;
      }

      id = R.id.video_call_seekbar;
      HoloCircleSeekBar videoCallSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoCallSeekbar == null) {
        break missingId;
      }

      id = R.id.video_checkbox;
      AppCompatCheckBox videoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (videoCheckbox == null) {
        break missingId;
      }

      id = R.id.video_image;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.voice_call_rate;
      BraleliaTextView voiceCallRate = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallRate == null) {
        break missingId;
      }

      id = R.id.voice_call_seekbar;
      HoloCircleSeekBar voiceCallSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallSeekbar == null) {
        break missingId;
      }

      id = R.id.voice_checkbox;
      AppCompatCheckBox voiceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (voiceCheckbox == null) {
        break missingId;
      }

      id = R.id.voice_image;
      AppCompatImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so it cannot fail once that one has passed.
      return new FragmentProfileRatesSettingBinding((LinearLayout) rootView, chatCheckbox, chatImage,
          chatRate, chatSeekbar, container, frame2, frame3, videoCallRate, videoCallSeekbar,
          videoCheckbox, videoImage, voiceCallRate, voiceCallSeekbar, voiceCheckbox, voiceImage);
    }
    // Turns the failing ID into its package:type/name form so the NullPointerException names the
    // view, for example ending in id/voice_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
