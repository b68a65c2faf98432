/*
 * Binds tela_lista_tipo_docu_mate to typed fields. inflate creates the tree and calls bind, which
 * checks btCadastrarDocu, content_container, listaVazia and recyclerView in that order and throws
 * naming the first missing id. rootContainer needs no lookup because it is the root itself cast to
 * FrameLayout, so it can never be reported missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

/**
 * Binds tela_lista_tipo_docu_mate, the documents of a material. rootContainer is the root view
 * itself.
 */
public final class TelaListaTipoDocuMateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCadastrarDocu;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView and getRoot(), so a change made through either is seen by both.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private TelaListaTipoDocuMateBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCadastrarDocu, @NonNull LinearLayout contentContainer,
      @NonNull TextView listaVazia, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.btCadastrarDocu = btCadastrarDocu;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaListaTipoDocuMateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaListaTipoDocuMateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.tela_lista_tipo_docu_mate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaListaTipoDocuMateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btCadastrarDocu;
      Button btCadastrarDocu = ViewBindings.findChildViewById(rootView, id);
      if (btCadastrarDocu == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.listaVazia;
      TextView listaVazia = ViewBindings.findChildViewById(rootView, id);
      if (listaVazia == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it sets no id and can cause no break. A root
      // of another type throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new TelaListaTipoDocuMateBinding((FrameLayout) rootView, btCadastrarDocu,
          contentContainer, listaVazia, recyclerView, rootContainer);
    }
    // Reached only after a break; with listaVazia absent, for example, the message ends in
    // id/listaVazia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
