/*
 * Binds the tela_apontamento_materiais layout: three buttons, two LinearLayouts, an empty-list
 * TextView, a ZXing scanner view, a RecyclerView and a SearchView, all under a FrameLayout root.
 * inflate parses the layout and passes the root to bind. bind looks up each required id in order
 * and either returns a fully populated instance or throws naming the first missing id.
 * rootContainer and the private root are the same FrameLayout object.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class TelaApontamentoMateriaisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btAddMate;

  @NonNull
  public final Button btFinalizarChegada;

  @NonNull
  public final Button btQRCode;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout layoutBtChegada;

  @NonNull
  public final TextView listaVazia;

  /**
   * Camera scanner view from the me.dm7 ZXing library; it is bound like any other view, and this
   * class neither starts nor stops it.
   */
  @NonNull
  public final ZXingScannerView qrCode;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by id: bind stores the root view itself here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SearchView searchview;

  private TelaApontamentoMateriaisBinding(@NonNull FrameLayout rootView, @NonNull Button btAddMate,
      @NonNull Button btFinalizarChegada, @NonNull Button btQRCode,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout layoutBtChegada,
      @NonNull TextView listaVazia, @NonNull ZXingScannerView qrCode,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer,
      @NonNull SearchView searchview) {
    this.rootView = rootView;
    this.btAddMate = btAddMate;
    this.btFinalizarChegada = btFinalizarChegada;
    this.btQRCode = btQRCode;
    this.contentContainer = contentContainer;
    this.layoutBtChegada = layoutBtChegada;
    this.listaVazia = listaVazia;
    this.qrCode = qrCode;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.searchview = searchview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaApontamentoMateriaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaApontamentoMateriaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.tela_apontamento_materiais, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaApontamentoMateriaisBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // id is set before every lookup, so after a break it holds the id of the first view that was
    // not found.
    missingId: {
      id = R.id.btAddMate;
      Button btAddMate = ViewBindings.findChildViewById(rootView, id);
      if (btAddMate == null) {
        break missingId;
      }

      id = R.id.btFinalizarChegada;
      Button btFinalizarChegada = ViewBindings.findChildViewById(rootView, id);
      if (btFinalizarChegada == null) {
        break missingId;
      }

      id = R.id.btQRCode;
      Button btQRCode = ViewBindings.findChildViewById(rootView, id);
      if (btQRCode == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_bt_chegada;
      LinearLayout layoutBtChegada = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtChegada == null) {
        break missingId;
      }

      id = R.id.listaVazia;
      TextView listaVazia = ViewBindings.findChildViewById(rootView, id);
      if (listaVazia == null) {
        break missingId;
      }

      id = R.id.qrCode;
      // Like every lookup here, a view with this id but of another class fails with
      // ClassCastException at the assignment instead of returning null.
      ZXingScannerView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is used, so no lookup or null check applies; the cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // This step cannot break out, so the order in which missing ids are reported is unchanged:
      // btAddMate is checked first, searchview last.
      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same object.
      return new TelaApontamentoMateriaisBinding((FrameLayout) rootView, btAddMate,
          btFinalizarChegada, btQRCode, contentContainer, layoutBtChegada, listaVazia, qrCode,
          recyclerView, rootContainer, searchview);
    }
    // Converts the id to a name of the form package:id/entry; a missing scanner gives a message
    // ending in id/qrCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
