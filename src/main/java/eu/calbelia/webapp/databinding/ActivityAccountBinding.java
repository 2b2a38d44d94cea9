/*
 * Binds the account screen layout to typed view fields. The inflate methods build the view tree
 * from R.layout.activity_account, optionally add it to a parent, and pass it to bind. bind casts
 * the root to CoordinatorLayout and looks up each required child by id, returning a complete
 * binding or throwing if any child is absent. The root is held twice, as getRoot and as
 * accountContainer.
 */
package eu.calbelia.webapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.calbelia.webapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountBinding {
  @NonNull
  public final CoordinatorLayout accountContainer;

  @NonNull
  public final LinearLayout accountContent;

  @NonNull
  public final FloatingActionButton addAccount;

  @NonNull
  public final RecyclerView listAccounts;

  @NonNull
  public final TextView textNoAccounts;

  @NonNull
  public final TextView textVersionNotice;

  /**
   * Private, so bind is the only way to build a binding, which guarantees every field was found.
   */
  private ActivityAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout accountContainer, @NonNull LinearLayout accountContent,
      @NonNull FloatingActionButton addAccount, @NonNull RecyclerView listAccounts,
      @NonNull TextView textNoAccounts, @NonNull TextView textVersionNotice) {
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountContent = accountContent;
    this.addAccount = addAccount;
    this.listAccounts = listAccounts;
    this.textNoAccounts = textNoAccounts;
    this.textVersionNotice = textVersionNotice;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the tree is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the tree returned here the layout root.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The root is the container itself, so it needs no id lookup. A root of another type fails
      // this cast with ClassCastException.
      CoordinatorLayout accountContainer = (CoordinatorLayout) rootView;

      id = R.id.account_content;
      // findChildViewById searches rootView's descendants and yields null when no view has the id.
      LinearLayout accountContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.add_account;
      FloatingActionButton addAccount = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.list_accounts;
      RecyclerView listAccounts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listAccounts == null) {
        break missingId;
      }

      id = R.id.text_no_accounts;
      TextView textNoAccounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoAccounts == null) {
        break missingId;
      }

      id = R.id.text_version_notice;
      TextView textVersionNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVersionNotice == null) {
        break missingId;
      }

      // rootView and accountContainer are the same object.
      return new ActivityAccountBinding((CoordinatorLayout) rootView, accountContainer,
          accountContent, addAccount, listAccounts, textNoAccounts, textVersionNotice);
    }
    // getResourceName gives the full package:type/entry name, so a missing add_account view
    // produces a message ending in id/add_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
