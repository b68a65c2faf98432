/*
 * Binds the layout_info_viagem layout, whose top view is a LinearLayout, to eight required child
 * views held as typed fields. inflate creates the tree and passes it to bind. bind searches for
 * each child by ID and builds the object only when all eight exist. Field names are the camel-case
 * forms of the snake_case IDs, such as info_viagem_tv_frota becoming infoViagemTvFrota, so
 * renaming an ID in the layout also renames the field here.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class LayoutInfoViagemBinding implements ViewBinding {
  /**
   * The view passed to bind, typed as LinearLayout so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must use that class for this ID. A view of
   * another class fails the cast in bind.
   */
  @NonNull
  public final SwitchCompat infoViagemSwitch;

  @NonNull
  public final TableLayout infoViagemTlInfo;

  @NonNull
  public final TextView infoViagemTvDataLib;

  @NonNull
  public final TextView infoViagemTvDataSai;

  @NonNull
  public final TextView infoViagemTvDiv2;

  @NonNull
  public final TextView infoViagemTvDocApp;

  @NonNull
  public final TextView infoViagemTvDocSisma;

  @NonNull
  public final TextView infoViagemTvFrota;

  /**
   * Private: only bind creates instances, and only after every view was found.
   */
  private LayoutInfoViagemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat infoViagemSwitch, @NonNull TableLayout infoViagemTlInfo,
      @NonNull TextView infoViagemTvDataLib, @NonNull TextView infoViagemTvDataSai,
      @NonNull TextView infoViagemTvDiv2, @NonNull TextView infoViagemTvDocApp,
      @NonNull TextView infoViagemTvDocSisma, @NonNull TextView infoViagemTvFrota) {
    this.rootView = rootView;
    this.infoViagemSwitch = infoViagemSwitch;
    this.infoViagemTlInfo = infoViagemTlInfo;
    this.infoViagemTvDataLib = infoViagemTvDataLib;
    this.infoViagemTvDataSai = infoViagemTvDataSai;
    this.infoViagemTvDiv2 = infoViagemTvDiv2;
    this.infoViagemTvDocApp = infoViagemTvDocApp;
    this.infoViagemTvDocSisma = infoViagemTvDocSisma;
    this.infoViagemTvFrota = infoViagemTvFrota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout. A caller who inflated without attaching adds this view to a
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static LayoutInfoViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root. The addView below does
    // the attaching when requested.
    View root = inflater.inflate(R.layout.layout_info_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, the exception comes after root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutInfoViagemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block for the error path, so control reaches the end of the block
    // only when some lookup failed.
    missingId: {
      // id is assigned before every search, so after a break it names the missing view. With
      // info_viagem_tv_div2 absent, four lookups pass and the message names info_viagem_tv_div2.
      id = R.id.info_viagem_switch;
      // The search covers the root's descendants. A view with this ID of the wrong class throws
      // ClassCastException here.
      SwitchCompat infoViagemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemSwitch == null) {
        break missingId;
      }

      id = R.id.info_viagem_tl_info;
      TableLayout infoViagemTlInfo = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTlInfo == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_data_lib;
      TextView infoViagemTvDataLib = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvDataLib == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_data_sai;
      TextView infoViagemTvDataSai = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvDataSai == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_div2;
      TextView infoViagemTvDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvDiv2 == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_doc_app;
      TextView infoViagemTvDocApp = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvDocApp == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_doc_sisma;
      TextView infoViagemTvDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvDocSisma == null) {
        break missingId;
      }

      id = R.id.info_viagem_tv_frota;
      TextView infoViagemTvFrota = ViewBindings.findChildViewById(rootView, id);
      if (infoViagemTvFrota == null) {
        break missingId;
      }

      // The top view must be a LinearLayout or this cast fails. It runs only after all eight
      // children were found.
      return new LayoutInfoViagemBinding((LinearLayout) rootView, infoViagemSwitch, infoViagemTlInfo,
          infoViagemTvDataLib, infoViagemTvDataSai, infoViagemTvDiv2, infoViagemTvDocApp,
          infoViagemTvDocSisma, infoViagemTvFrota);
    }
    // getResourceName gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a binding never has an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
