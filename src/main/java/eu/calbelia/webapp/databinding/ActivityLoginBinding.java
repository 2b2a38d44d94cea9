/*
 * Gives typed, non-null references to the views of the login layout. Callers either inflate the
 * layout, which builds the view tree and passes it to bind, or call bind on a tree they already
 * have. bind finds each expected child by id below the given root, casts it to its widget type and
 * stores them all in a new instance whose fields cannot be reassigned. getRoot returns that root,
 * which must be a LinearLayout. A missing child stops construction with an exception, so no field
 * is ever left null.
 */
package eu.calbelia.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.calbelia.webapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final LinearLayout loginSuccess;

  @NonNull
  public final TextInputEditText server;

  @NonNull
  public final TextInputLayout serverLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull Button emailSignInButton,
      @NonNull ScrollView loginForm, @NonNull ProgressBar loginProgress,
      @NonNull LinearLayout loginSuccess, @NonNull TextInputEditText server,
      @NonNull TextInputLayout serverLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.loginForm = loginForm;
    this.loginProgress = loginProgress;
    this.loginSuccess = loginSuccess;
    this.server = server;
    this.serverLayout = serverLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and takes no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the inflated view itself rather than the
    // parent. Attaching is a separate step, and attachToParent may be true only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return while id still holds the id
    // that failed. For example, if login_form is absent, id equals R.id.login_form when the block
    // is left.
    missingId: {
      id = R.id.email_login_form;
      LinearLayout emailLoginForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.login_form;
      ScrollView loginForm = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.login_success;
      LinearLayout loginSuccess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginSuccess == null) {
        break missingId;
      }

      id = R.id.server;
      TextInputEditText server = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.server_layout;
      TextInputLayout serverLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a tree with any other root type fails here
      // with a ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, emailLoginForm, emailSignInButton,
          loginForm, loginProgress, loginSuccess, server, serverLayout, textView);
    }
    // Turns the failing numeric id into its resource name, so the message names the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
