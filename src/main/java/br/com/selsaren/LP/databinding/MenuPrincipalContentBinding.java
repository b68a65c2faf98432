/*
 * Binds the menu_principal_content layout, whose RelativeLayout root holds three included
 * sub-layouts: a footer, a header and a toolbar. inflate parses the layout and passes its root to
 * bind. bind finds each include by id and wraps it with that include's own binding class, so
 * callers reach the inner views through nested binding objects rather than raw views.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.IncludeMenuPrincipalFooterBinding;
import br.com.selsaren.databinding.IncludeMenuPrincipalHeaderBinding;
import br.com.selsaren.databinding.IncludeToolbarBinding;

public final class MenuPrincipalContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under menu_principal_footer; header and toolbar
   * fields below follow the same pattern with their own ids.
   */
  @NonNull
  public final IncludeMenuPrincipalFooterBinding menuPrincipalFooter;

  @NonNull
  public final IncludeMenuPrincipalHeaderBinding menuPrincipalHeader;

  @NonNull
  public final IncludeToolbarBinding menuPrincipalToolbar;

  private MenuPrincipalContentBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeMenuPrincipalFooterBinding menuPrincipalFooter,
      @NonNull IncludeMenuPrincipalHeaderBinding menuPrincipalHeader,
      @NonNull IncludeToolbarBinding menuPrincipalToolbar) {
    this.rootView = rootView;
    this.menuPrincipalFooter = menuPrincipalFooter;
    this.menuPrincipalHeader = menuPrincipalHeader;
    this.menuPrincipalToolbar = menuPrincipalToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPrincipalContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPrincipalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent; attaching happens below.
    View root = inflater.inflate(R.layout.menu_principal_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPrincipalContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // A null lookup leaves the block with id still set to the include that was absent, so the
    // message below names that include.
    missingId: {
      id = R.id.menu_principal_footer;
      View menuPrincipalFooter = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalFooter == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a failure while binding the footer's own
      // children comes out of that call and is not reported through this method's message.
      IncludeMenuPrincipalFooterBinding binding_menuPrincipalFooter = IncludeMenuPrincipalFooterBinding.bind(menuPrincipalFooter);

      id = R.id.menu_principal_header;
      View menuPrincipalHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalHeader == null) {
        break missingId;
      }
      IncludeMenuPrincipalHeaderBinding binding_menuPrincipalHeader = IncludeMenuPrincipalHeaderBinding.bind(menuPrincipalHeader);

      id = R.id.menu_principal_toolbar;
      View menuPrincipalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalToolbar == null) {
        break missingId;
      }
      IncludeToolbarBinding binding_menuPrincipalToolbar = IncludeToolbarBinding.bind(menuPrincipalToolbar);

      // Reached only when all three includes were found and bound; the cast requires the layout
      // root to be a RelativeLayout.
      return new MenuPrincipalContentBinding((RelativeLayout) rootView, binding_menuPrincipalFooter,
          binding_menuPrincipalHeader, binding_menuPrincipalToolbar);
    }
    // The resource name, of the form package:id/entry, identifies which include was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
