/*
 * Binds the content_etiqueta layout. It either inflates the layout or takes a root that was
 * already inflated, looks up sixteen child views by resource id, and keeps them in final fields
 * that callers read directly. Every path through inflate ends in bind, and the constructor is
 * private, so a binding only exists once every lookup has succeeded. bind casts the root to
 * ConstraintLayout, so the layout's top element must be one.
 */
package br.com.tellevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.tellevel.R;

public final class ContentEtiquetaBinding implements ViewBinding {
  /**
   * The layout root stays private and is reachable only through getRoot, which returns this same
   * instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once in the constructor and is never null, because bind refuses
   * to build the binding when any lookup returns null.
   */
  @NonNull
  public final Button btnDataFifo;

  @NonNull
  public final Button btnFornecedor;

  @NonNull
  public final Button btnLocalizacao;

  @NonNull
  public final Button btnLoja;

  @NonNull
  public final Button btnProduto;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText txtCodigoProduto;

  @NonNull
  public final EditText txtNfNumber;

  @NonNull
  public final EditText txtNfSerie;

  @NonNull
  public final EditText txtQuantidade;

  @NonNull
  public final LinearLayout viewFornecedorLoja;

  @NonNull
  public final LinearLayout viewLocalizacao;

  @NonNull
  public final LinearLayout viewNota;

  @NonNull
  public final LinearLayout viewProduto;

  @NonNull
  public final LinearLayout viewProdutoSelect;

  /**
   * Only bind calls this, so every argument has already passed its null check and is simply
   * stored.
   */
  private ContentEtiquetaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDataFifo,
      @NonNull Button btnFornecedor, @NonNull Button btnLocalizacao, @NonNull Button btnLoja,
      @NonNull Button btnProduto, @NonNull LinearLayout form, @NonNull ImageView image,
      @NonNull EditText txtCodigoProduto, @NonNull EditText txtNfNumber,
      @NonNull EditText txtNfSerie, @NonNull EditText txtQuantidade,
      @NonNull LinearLayout viewFornecedorLoja, @NonNull LinearLayout viewLocalizacao,
      @NonNull LinearLayout viewNota, @NonNull LinearLayout viewProduto,
      @NonNull LinearLayout viewProdutoSelect) {
    this.rootView = rootView;
    this.btnDataFifo = btnDataFifo;
    this.btnFornecedor = btnFornecedor;
    this.btnLocalizacao = btnLocalizacao;
    this.btnLoja = btnLoja;
    this.btnProduto = btnProduto;
    this.form = form;
    this.image = image;
    this.txtCodigoProduto = txtCodigoProduto;
    this.txtNfNumber = txtNfNumber;
    this.txtNfSerie = txtNfSerie;
    this.txtQuantidade = txtQuantidade;
    this.viewFornecedorLoja = viewFornecedorLoja;
    this.viewLocalizacao = viewLocalizacao;
    this.viewNota = viewNota;
    this.viewProduto = viewProduto;
    this.viewProdutoSelect = viewProdutoSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view tree is built detached, with no parent to
   * derive layout params from.
   */
  @NonNull
  public static ContentEtiquetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEtiquetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false, and attaching is done by hand below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.content_etiqueta, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEtiquetaBinding bind(@NonNull View rootView) {
    // Holds the resource id currently being looked up, so after a break it still names the view
    // that was not found.
    int id;
    // Each lookup below breaks out of this labeled block on the first null, and reaching the
    // return means all sixteen views were found. The lookup order decides which id is reported
    // when several are absent: if btnLoja and image are both missing, btnLoja is reported because
    // it is checked first.
    missingId: {
      id = R.id.btnDataFifo;
      // The result is assigned to a Button through an inferred cast, so a view of another type
      // carrying this id fails with a ClassCastException instead of the missing-id error.
      Button btnDataFifo = ViewBindings.findChildViewById(rootView, id);
      if (btnDataFifo == null) {
        break missingId;
      }

      id = R.id.btnFornecedor;
      Button btnFornecedor = ViewBindings.findChildViewById(rootView, id);
      if (btnFornecedor == null) {
        break missingId;
      }

      id = R.id.btnLocalizacao;
      Button btnLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalizacao == null) {
        break missingId;
      }

      id = R.id.btnLoja;
      Button btnLoja = ViewBindings.findChildViewById(rootView, id);
      if (btnLoja == null) {
        break missingId;
      }

      id = R.id.btnProduto;
      Button btnProduto = ViewBindings.findChildViewById(rootView, id);
      if (btnProduto == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtCodigoProduto;
      EditText txtCodigoProduto = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoProduto == null) {
        break missingId;
      }

      id = R.id.txtNfNumber;
      EditText txtNfNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNfNumber == null) {
        break missingId;
      }

      id = R.id.txtNfSerie;
      EditText txtNfSerie = ViewBindings.findChildViewById(rootView, id);
      if (txtNfSerie == null) {
        break missingId;
      }

      id = R.id.txtQuantidade;
      EditText txtQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantidade == null) {
        break missingId;
      }

      id = R.id.viewFornecedorLoja;
      LinearLayout viewFornecedorLoja = ViewBindings.findChildViewById(rootView, id);
      if (viewFornecedorLoja == null) {
        break missingId;
      }

      id = R.id.viewLocalizacao;
      LinearLayout viewLocalizacao = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalizacao == null) {
        break missingId;
      }

      id = R.id.viewNota;
      LinearLayout viewNota = ViewBindings.findChildViewById(rootView, id);
      if (viewNota == null) {
        break missingId;
      }

      id = R.id.viewProduto;
      LinearLayout viewProduto = ViewBindings.findChildViewById(rootView, id);
      if (viewProduto == null) {
        break missingId;
      }

      id = R.id.viewProdutoSelect;
      LinearLayout viewProdutoSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewProdutoSelect == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ContentEtiquetaBinding((ConstraintLayout) rootView, btnDataFifo, btnFornecedor,
          btnLocalizacao, btnLoja, btnProduto, form, image, txtCodigoProduto, txtNfNumber,
          txtNfSerie, txtQuantidade, viewFornecedorLoja, viewLocalizacao, viewNota, viewProduto,
          viewProdutoSelect);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing txtQuantidade is reported by name rather than by its
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, not later when one of the
    // fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
