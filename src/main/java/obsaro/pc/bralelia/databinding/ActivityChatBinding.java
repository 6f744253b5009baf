/*
 * Binds the chat screen layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by ID, wraps the
 * included divider in its own binding, and stores everything in final public fields. The root must
 * be a CoordinatorLayout, and the same object serves as both the root and the container field. If
 * any required child is absent, bind stops at the first one and throws with that child's resource
 * name, so a partly filled binding is never returned.
 */
package obsaro.pc.bralelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvonex.holdinglibrary.HoldingButtonLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import obsaro.pc.bralelia.R;
import obsaro.pc.bralelia.utils.customviews.BraleliaTextView;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same object that the public
   * container field holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton backArrow;

  @NonNull
  public final AppCompatImageButton camera;

  @NonNull
  public final AppCompatImageView clearImage;

  /**
   * Not filled by a child lookup: bind sets this to the root view itself, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout container;

  /**
   * Holds the binding of the included divider layout, made by DividerBinding.bind on the view
   * found under R.id.divider1, rather than the raw view.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final FloatingActionButton draggableBtn;

  @NonNull
  public final AppCompatEditText editTextMessage;

  @NonNull
  public final AppCompatImageButton file;

  @NonNull
  public final AppCompatImageButton gallery;

  @NonNull
  public final HoldingButtonLayout holdingButtonLayout;

  @NonNull
  public final RelativeLayout messageTextContainer;

  @NonNull
  public final AppCompatImageView profilePicture;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout slideToCancel;

  @NonNull
  public final BraleliaTextView time;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BraleliaTextView tvSubtitle;

  @NonNull
  public final BraleliaTextView tvTitle;

  /**
   * Private so that every instance comes from bind, which has already null-checked each child; the
   * constructor only stores what it is given.
   */
  private ActivityChatBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageButton backArrow,
      @NonNull AppCompatImageButton camera, @NonNull AppCompatImageView clearImage,
      @NonNull CoordinatorLayout container, @NonNull DividerBinding divider1,
      @NonNull FloatingActionButton draggableBtn, @NonNull AppCompatEditText editTextMessage,
      @NonNull AppCompatImageButton file, @NonNull AppCompatImageButton gallery,
      @NonNull HoldingButtonLayout holdingButtonLayout, @NonNull RelativeLayout messageTextContainer,
      @NonNull AppCompatImageView profilePicture, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout slideToCancel, @NonNull BraleliaTextView time, @NonNull Toolbar toolbar,
      @NonNull BraleliaTextView tvSubtitle, @NonNull BraleliaTextView tvTitle) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.appBar = appBar;
    this.backArrow = backArrow;
    this.camera = camera;
    this.clearImage = clearImage;
    this.container = container;
    this.divider1 = divider1;
    this.draggableBtn = draggableBtn;
    this.editTextMessage = editTextMessage;
    this.file = file;
    this.gallery = gallery;
    this.holdingButtonLayout = holdingButtonLayout;
    this.messageTextContainer = messageTextContainer;
    this.profilePicture = profilePicture;
    this.recyclerView = recyclerView;
    this.slideToCancel = slideToCancel;
    this.time = time;
    this.toolbar = toolbar;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same CoordinatorLayout that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params fitted to it, but attachToRoot is false,
    // so the call returns the inflated root rather than the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // When attachToParent is true, the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains every ID listed below; the root itself must be a
   * CoordinatorLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first missing view.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // error path. Lookups run in the order written: if actions_layout and appBar are found but
    // back_arrow is not, the break happens with id set to R.id.back_arrow, and no later ID is
    // checked.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      AppCompatImageButton backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.clear_image;
      AppCompatImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      // Needs no null check, because the container is the root itself rather than a descendant.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.divider1;
      // Fetched as a plain View because it is the root of an included layout; its own binding is
      // built just below.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // Runs only after the null check above, so DividerBinding.bind is never handed null.
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.draggable_btn;
      FloatingActionButton draggableBtn = ViewBindings.findChildViewById(rootView, id);
      if (draggableBtn == null) {
        break missingId;
      }

      id = R.id.edit_text_message;
      AppCompatEditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.file;
      AppCompatImageButton file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.gallery;
      AppCompatImageButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.holding_button_layout;
      HoldingButtonLayout holdingButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdingButtonLayout == null) {
        break missingId;
      }

      id = R.id.message_text_container;
      RelativeLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      AppCompatImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.slide_to_cancel;
      LinearLayout slideToCancel = ViewBindings.findChildViewById(rootView, id);
      if (slideToCancel == null) {
        break missingId;
      }

      id = R.id.time;
      BraleliaTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      BraleliaTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BraleliaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in twice, once as rootView and
      // once as container.
      return new ActivityChatBinding((CoordinatorLayout) rootView, actionsLayout, appBar,
          backArrow, camera, clearImage, container, binding_divider1, draggableBtn, editTextMessage,
          file, gallery, holdingButtonLayout, messageTextContainer, profilePicture, recyclerView,
          slideToCancel, time, toolbar, tvSubtitle, tvTitle);
    }
    // Turns the numeric ID into its resource name, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required view must catch
    // NullPointerException, the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
