/*
 * Shows and edits the documents attached to one material of a trip. Intent extras pick the
 * material and the process type. validacaoInicial loads the material and its trip, configTela
 * wires the screen and one reused add dialog, and onResume fills the RecyclerView from the
 * material. The dialog's document field takes its required flag and length limits from the
 * document type typed into it. Each add, delete, cancel or reattach first changes listaDocuMate in
 * memory, then atualizarJsonDocumentos writes the whole list back and atualizarLista redraws it.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.ConsistenciaLP;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.databinding.ItemListaTipoDocuBinding;
import br.com.selsaren.LP.databinding.MenuAddTipoDocuMateBinding;
import br.com.selsaren.LP.databinding.TelaListaTipoDocuMateBinding;
import br.com.selsaren.LP.model.DocumentoMaterial;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.model.TipoDoc;
import br.com.selsaren.LP.table.TabTipoDoc;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TelaListaTipoDocuMaterial extends BaseFieldsAux {
    TelaListaTipoDocuMateBinding vb;
    MenuAddTipoDocuMateBinding menuVb;
    AlertDialog dialogAddDocumento;
    TabTipoDoc tabTipoDoc;
    MaterialDestino material;
    FichaViagem fichaViagem;
    FieldAux fieldTipo;
    FieldAux fieldDoc;
    /**
     * Passed as the third argument of every DocumentoMaterial built in tratamentoBtGravar, so all
     * documents added in one session share this process type.
     */
    String tipoProcesso;
    TipoDocuAdapter adapter;
    /**
     * Shared by the adapter, the item actions and the save step. The adapter reads this field on
     * each call, so reassigning it in atualizarLista is enough to change what is shown.
     */
    ArrayList<DocumentoMaterial> listaDocuMate = new ArrayList<>();
    /**
     * Fixed for the life of the screen; it hides the add button and every item's options menu.
     */
    boolean isConsulta = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        vb = TelaListaTipoDocuMateBinding.inflate(getLayoutInflater());
        menuVb = MenuAddTipoDocuMateBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);
        personalizacao = new PersonalizacaoTelaCamposLP();
        consistencia = new ConsistenciaLP(this);
        tabTipoDoc = new TabTipoDoc();

        // Any exception from loading or setup closes the screen through erroFecharActivity with
        // its message, so the rest of the class may assume material and fichaViagem are set.
        try {
            validacaoInicial();
            configTela();
        } catch (Exception e) {
            e.printStackTrace();
            erroFecharActivity(e.getMessage());
        }
    }

    private void atualizarLista() {
        // A null list counts as empty here and in getItemCount, which then reports 0 rows.
        listaDocuMate = material.getListaDocumentoMaterial();
        boolean isVazio = listaDocuMate == null || listaDocuMate.size() == 0;
        vb.recyclerView.setVisibility(isVazio ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(isVazio ? View.VISIBLE : View.GONE);
        // The adapter is built only on the first resume; later calls just notify it, since it
        // reads listaDocuMate directly.
        if (adapter == null) {
            adapter = new TipoDocuAdapter(this);
            vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            vb.recyclerView.setHasFixedSize(true);
            vb.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void configTela() throws Exception {
        new IncludeInformacaoViagem().init(getActivity(), fichaViagem);

        setActionBar(getString(R.string.DOCUMENTOS_MATERIAL), String.format("%s %s", getString(R.string.MATERIAL_), material.getCodiMate()));
        // Not cancelable, so only Cancel or a successful save closes it. The same dialog and view
        // are shown again for every new document.
        dialogAddDocumento = new AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(menuVb.getRoot())
            .create();

        vb.btCadastrarDocu.setOnClickListener(v -> abrirMenuAddDocu());
        // A query opens this screen without a process type, so it adds no document.
        vb.btCadastrarDocu.setVisibility(isConsulta ? View.GONE : View.VISIBLE);

        // OK hands over to the base class's consistenciaGravacaoFieldsAux, passing false.
        menuVb.btOk.setOnClickListener(v -> consistenciaGravacaoFieldsAux(false));
        menuVb.btCancel.setOnClickListener(v -> dialogAddDocumento.dismiss());
        // Object id FIELD_TIPO_DOCU is the one afterTextChangedCustom checks to reconfigure the document
        // field.
        fieldTipo = criarFieldAux(menuVb.fieldTipoDocu.tablerow, Global.FIELD_TIPO_DOCU, true, false, false, getString(R.string.LP_TIPO));
        fieldTipo.getEtCampo().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only the type field is marked for consistency checking; the document field's rules are
        // set later in afterTextChangedCustom.
        fieldTipo.getField().setConsiste(true);
        fieldDoc = criarFieldAux(menuVb.fieldDocu.tablerow, Global.FIELD_DOC, false, false, false, getString(R.string.LP_DOCUMENTO));
        fieldDoc.getEtCampo().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void validacaoInicial() throws Exception {
        boolean erro = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;
        if (!erro) {
            String idMaterial = getIntent().getExtras().getString("EXTRA_ID_DESTINO");
            tipoProcesso = getIntent().getExtras().getString("EXTRA_TIPO_DOCUMENTO");
            isConsulta = getIntent().getExtras().getBoolean("EXTRA_IS_CONSULTA_DOCU", false);
            // In consultation mode the material id and process type are not required to be
            // non-empty; otherwise both must be present or the screen closes with a parameter
            // error.
            if (isConsulta || (!TextUtils.isEmpty(idMaterial) && !TextUtils.isEmpty(tipoProcesso))) {
                // The trip is found through the material's getDocuViagem, so the material must be
                // loaded first.
                material = new DBMateriais().getMaterialByID(idMaterial);
                fichaViagem = new DBViagem().getViagemByID(material.getDocuViagem());
            } else {
                erro = true;
            }
        }
        if (erro) {
            throw new Exception(getString(R.string.G_ERRO_PARAMETROS));
        }
    }

    private void abrirMenuAddDocu() {
        fieldTipo.getEtCampo().requestFocus();
        // Both fields are cleared because the dialog view is reused. Clearing the type leaves the
        // document field's earlier limits in place, since afterTextChangedCustom skips an empty
        // type.
        fieldTipo.setValorCampo("");
        fieldDoc.setValorCampo("");
        dialogAddDocumento.show();
    }

    private void atualizarJsonDocumentos() throws Exception {
        // The whole list is serialized and saved each time. Callers change the list first, so if
        // saving throws, the in-memory change remains on screen (a new document is taken out).
        material.setJsonTipoDocu(new Gson().toJson(listaDocuMate));
        new DBMateriais().atualizarTipoDocuMaterial(this, material);
    }

    @Override
    protected void onResume() {
        super.onResume();
        atualizarLista();
    }

    @Override
    protected void afterTextChangedCustom(FieldAux fieldAux) {
        if (fieldAux.getField().getIdObjeto() == Global.FIELD_TIPO_DOCU) {
            // An empty type changes nothing, so the limits from the last non-empty type stay.
            if (fieldAux.getField().getValorCampo().length() > 0) {
                TipoDoc tipoDoc = tabTipoDoc.getTipoDoc(fieldAux.getField().getValorCampo());
                // The limits are reset first, so an unknown type code leaves the document optional
                // with no length limits (-1).
                fieldDoc.getField().setObriga(false);
                fieldDoc.getField().setTamanhoMax(-1);
                fieldDoc.getField().setTamanhoMin(-1);
                if (tipoDoc != null) {
                    fieldDoc.getField().setObriga(tipoDoc.getObrigatorio().equals("1"));
                    // Example: a type with obrigatorio "1" and tamanhomin "8" makes the document
                    // required, with 8 to 50 characters. A non-numeric tamanhomin makes parseInt
                    // throw NumberFormatException.
                    fieldDoc.getField().setTamanhoMin(Integer.parseInt(tipoDoc.getTamanhomin()));
                    fieldDoc.getField().setTamanhoMax(50);
                }
            }
        }
    }

    @Override
    protected void tratamentoBtGravarFicha() {

    }

    @Override
    protected void tratamentoBtGravar() {
        // Arguments are document value, type code and the screen's process type, in that order.
        DocumentoMaterial documentoMaterial = new DocumentoMaterial(fieldDoc.getValorCampo(), fieldTipo.getValorCampo(), tipoProcesso);
        // The item is added before saving. If saving fails it is taken out again and the dialog
        // stays open, so a second OK does not add it twice.
        listaDocuMate.add(documentoMaterial);
        try {
            atualizarJsonDocumentos();
            dialogAddDocumento.dismiss();
            ToastUtil.showInfo(this, getString(R.string.DOCUMENTO_REGISTRADO_SUCESSO));
            // Reloads the list from the material, so the screen shows what atualizarJsonDocumentos
            // stored.
            atualizarLista();
        } catch (Exception e) {
            listaDocuMate.remove(documentoMaterial);
            dialogErro(e.getMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; changes are already saved by each action.
        finish();
    }

    private class TipoDocuAdapter extends RecyclerView.Adapter<ViewHolderTipoDocu> {
        Context ctx;

        private TipoDocuAdapter(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public ViewHolderTipoDocu onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row gets its own inflated binding, not attached to the parent yet, as
            // RecyclerView requires.
            return new ViewHolderTipoDocu(ctx, ItemListaTipoDocuBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolderTipoDocu holder, int position) {
            DocumentoMaterial docu = listaDocuMate.get(position);
            try {
                // A failure while binding one row shows an error dialog instead of stopping the
                // list.
                holder.onBind(docu);
            } catch (Exception e) {
                dialogErro(e.getMessage());
            }
        }

        @Override
        public int getItemCount() {
            return listaDocuMate == null ? 0 : listaDocuMate.size();
        }
    }

    private class ViewHolderTipoDocu extends RecyclerView.ViewHolder {
        private final Context ctx;
        private final ItemListaTipoDocuBinding vb;
        private DocumentoMaterial documentoMaterial;
        /**
         * Reads the holder's documentoMaterial when it runs, so after the holder is recycled it
         * acts on the item bound last, not the first one.
         */
        BaseFieldsAux.DialogMenuOpcao menuOpcaoTipoDoc = new BaseFieldsAux.DialogMenuOpcao() {
            final String excluir = getString(R.string.G_EXCLUIR);
            final String cancelar = getString(R.string.CANCELAR_DOCUMENTO);
            final String reanexar = getString(R.string.REANEXAR_DOCUMENTO);

            @Override public ArrayList<String> getOpcoes() {
                ArrayList<String> lista = new ArrayList<>();
                // A cancelled document only offers reattach, whatever the trip. Otherwise a
                // release trip offers delete and a departure trip offers cancel. A trip that is
                // neither gives an empty list.
                if (documentoMaterial.isCancelado()) {
                    lista.add(reanexar);
                } else {
                    if (fichaViagem.isLiberacao()) {
                        lista.add(excluir);
                    } else if (fichaViagem.isSaida()) {
                        lista.add(cancelar);
                    }
                }

                return lista;
            }

            @Override public void onResult(String resultado) {
                // The choice is matched by its label text, so the three labels must differ; if two
                // were equal, the first matching branch would win.
                if (resultado.equals(excluir)) {
                    dialogAlerta(String.format("%s\n\n%s %s", getString(R.string.DESEJA_EXCLUIR_DOCU), getString(R.string.DOC_), documentoMaterial.getDocumento()), v -> excluirDocumento(), null);
                } else if (resultado.equals(cancelar)) {
                    dialogAlerta(String.format("%s\n\n%s %s", getString(R.string.DESEJA_CANCELAR_DOCU), getString(R.string.DOC_), documentoMaterial.getDocumento()), v -> cancelarDocumento(), null);
                } else if (resultado.equals(reanexar)) {
                    dialogAlerta(String.format("%s\n\n%s %s", getString(R.string.DESEJA_REANEXAR_DOCU), getString(R.string.DOC_), documentoMaterial.getDocumento()), v -> reanexarDocumento(), null);
                }
            }
        };

        private ViewHolderTipoDocu(Context ctx, ItemListaTipoDocuBinding vb) {
            super(vb.getRoot());
            this.ctx = ctx;
            this.vb = vb;
        }

        private void onBind(DocumentoMaterial documentoMaterial) {
            this.documentoMaterial = documentoMaterial;
            // The listener is set again on every bind so it always opens this holder's menu.
            vb.llOpcoes.setOnClickListener(v -> exibirMenuOpcao(menuOpcaoTipoDoc));
            vb.tvDocu.setText(documentoMaterial.getDocumento());
            // The type is shown as its code, a dash and the description that TabTipoDoc returns
            // for that code.
            vb.tvTipo.setText(String.format("%s - %s", documentoMaterial.getTipoDocu(), new TabTipoDoc().getDescricao(documentoMaterial.getTipoDocu())));
            vb.tvProcesso.setText(documentoMaterial.isTipoColeta() ? R.string.COLETA : R.string.ENTREGA);

            // Colors and the cancelled badge are set in both branches, because a recycled row may
            // still show the previous item's state.
            if (this.documentoMaterial.isCancelado()) {
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.vermelho_1));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.vermelho));
                vb.docuCancelado.setVisibility(View.VISIBLE);
            } else {
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_claro_3));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.azul_claro));
                vb.docuCancelado.setVisibility(View.GONE);
            }

            // No else is needed: isConsulta never changes, so no row on this screen ever shows the
            // options.
            if (isConsulta) {
                vb.llOpcoes.setVisibility(View.GONE);
            }
        }

        private void excluirDocumento() {
            try {
                // Delete takes the item out of the list entirely, unlike cancel, which keeps it
                // and changes its status.
                listaDocuMate.remove(documentoMaterial);
                atualizarJsonDocumentos();
                ToastUtil.showInfo(ctx, getString(R.string.DOCUMENTO_EXCLUIDO));
                atualizarLista();
            } catch (Exception e) {
                e.printStackTrace();
                exibirErro(e.getMessage());
            }
        }

        private void cancelarDocumento() {
            try {
                // The item stays in the list with a cancelled status, so it shows in red and then
                // offers only reattach.
                documentoMaterial.setStatus(DBMateriais.STATUS_CANCELADO);
                atualizarJsonDocumentos();
                ToastUtil.showInfo(ctx, getString(R.string.DOCUMENTO_CANCELADO));
                atualizarLista();
            } catch (Exception e) {
                e.printStackTrace();
                exibirErro(e.getMessage());
            }
        }

        private void reanexarDocumento() {
            try {
                // Reattach sets the status back to attached, which restores the blue colors and
                // the delete or cancel option.
                documentoMaterial.setStatus(DBMateriais.STATUS_TIPO_DOCU_ANEXADO);
                atualizarJsonDocumentos();
                ToastUtil.showInfo(ctx, getString(R.string.DOCUMENTO_REANEXADO));
                atualizarLista();
            } catch (Exception e) {
                e.printStackTrace();
                exibirErro(e.getMessage());
            }
        }
    }
}
