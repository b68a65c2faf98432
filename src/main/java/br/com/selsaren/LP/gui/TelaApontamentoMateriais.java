/*
 * Shows and edits the materials of one trip destination in three modes, chosen from intent extras
 * and the destination's state: collection (including the initial collection, whose collection
 * destination is "0"), reservation of materials for this destination, and delivery.
 * validacaoInicial loads the trip and destination, and configTela builds the screen and the shared
 * add/edit dialog. atualizarLista reloads listaMateCompleta from DBMateriais, and the adapter then
 * keeps its own filtered copy of it. A scanned code arrives through onActivityResultBarCodeMate or
 * the in-place scanner's resultHandler, and leituraRealizada routes it to the collection,
 * reservation or delivery handler for the current mode. Each write goes through DBMateriais and
 * then reloads the list, while the static flags telaQrcodeActivity and realizouLeitura decide
 * whether the scanner is reopened afterwards.
 */
package br.com.selsaren.LP.gui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.databinding.ItemApontamentoMaterialBinding;
import br.com.selsaren.LP.databinding.MenuAdicionarMaterialBinding;
import br.com.selsaren.LP.databinding.TelaApontamentoMateriaisBinding;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.util.LPConstants;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.cadastro.GravacaoFoto;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.gui.camera.TelaFoto;
import br.com.selsaren.gui.camera.TelaFotoUtil;
import br.com.selsaren.gui.consulta.ConsultaFoto;
import br.com.selsaren.gui.consulta.DadosFotoConsulta;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.scanner.barcode.ActBarcodeCapture;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/* Tela de apontamento de materiais na coleta, na reserva e na entrega de um destino da viagem. */
public class TelaApontamentoMateriais extends BaseFieldsAux{

    TelaApontamentoMateriaisBinding vb;
    FichaViagem fichaViagem;
    FichaDestino fichaDestino;
    /**
     * Delivery destination field inside the add/edit dialog. The user types a Sisma id, which
     * consisteDestEntrega validates and getDocDestinoBySismaID turns into a destination document
     * when saving.
     */
    FieldAux fieldDestEntr;
    /**
     * Static, so the value is shared by every instance of this screen. validacaoInicial sets it on
     * each start. When true, most branches check it before touching fichaDestino, and new
     * materials get collection destination "0".
     */
    static boolean isColetaInicial;
    ApontamentoAdapter adapter;
    /**
     * Full, unfiltered material list for the current mode. atualizarLista replaces it rather than
     * clearing it. getIndexMaterial searches this list, so a code hidden by the search filter is
     * still found.
     */
    ArrayList<MaterialDestino> listaMateCompleta = new ArrayList<>();
    /**
     * One dialog layout serves adding, editing and the non-delivery justification. Each caller
     * sets row visibility and rebinds btOk before showing it.
     */
    MenuAdicionarMaterialBinding menuMate;
    AlertDialog dialogAddMate;
    /**
     * True whenever EXTRA_TIPO_ENTREGA_COLETA is present, even as an empty string. When set,
     * configTela hides the finish button.
     */
    private boolean isProcessoColetaEntrega = false;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Desabilita decorFitsSystemWindows para controlar manualmente
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        
        vb = TelaApontamentoMateriaisBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        
        // Aplica Edge-to-Edge com padding apropriado
        EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);

        // Any exception from validation or setup closes the screen through erroFecharActivity,
        // showing the exception message.
        try {
            if (validacaoInicial()) {
                configTela();
            }
        } catch (Exception e) {
            erroFecharActivity(e.getMessage());
        }
    }

    private boolean validacaoInicial() {

        // Missing extras, or an empty extras bundle, counts as an error before any value is read.
        boolean isError = getIntent() == null || getIntent().getExtras() == null || getIntent().getExtras().size() == 0;

        if (!isError) {

            String idDestino = getIntent().getExtras().getString("EXTRA_ID_DESTINO", "");
            String idViagem = getIntent().getExtras().getString("EXTRA_ID_VIAGEM", "");

            isColetaInicial = getIntent().getExtras().getBoolean("EXTRA_IS_COLETA_INICIAL", false);

            String tipoProcessoColetaEntrega = getIntent().getExtras().getString("EXTRA_TIPO_ENTREGA_COLETA", null);

            // Only an empty trip id is treated as an error here. The two lookups below still run
            // in that case, before the error is reported.
            isError = TextUtils.isEmpty(idViagem);

            DBViagem dbViagem = new DBViagem();
            fichaViagem = dbViagem.getViagemByID(idViagem);

            DBDestinos dbDestinos = new DBDestinos();
            fichaDestino = dbDestinos.getDestinoByID(idDestino);

            // A non-empty process type replaces the type on the loaded FichaDestino object. From
            // then on isColeta and isEntrega follow the calling process, not the stored type.
            if(fichaDestino != null && !TextUtils.isEmpty(tipoProcessoColetaEntrega)){
                fichaDestino.setTipo(tipoProcessoColetaEntrega);
            }

            // Uses a null test rather than TextUtils.isEmpty, so an empty string still marks this
            // as a collection/delivery process.
            isProcessoColetaEntrega = tipoProcessoColetaEntrega != null;

        }

        if (isError) {
            erroFecharActivity(getString(R.string.G_ERRO_PARAMETROS));
            return false;
        } else {
            return true;
        }
    }

    private void configTela() throws Exception{

        menuMate = MenuAdicionarMaterialBinding.inflate(getLayoutInflater());

        // The subtitle checks the modes in order: initial collection, then collection, then
        // delivery. Delivery splits into delivery while awaiting delivery and reservation
        // otherwise. Any other type gives an empty subtitle.
        String subTitle = isColetaInicial ? getString(R.string.COLETA_INICIAL) :
                fichaDestino.isColeta() ? getString(R.string.COLETA_DE_MATERIAIS) :
                    fichaDestino.isEntrega() ? fichaDestino.isAguardandoEntrega() ? getString(R.string.ENTREGA_DE_MATERIAIS) : getString(R.string.RESERVA_DE_MATERIAIS) : "";

        setActionBar(getString(R.string.MATERIAIS), subTitle);

        // Adding by hand and choosing a delivery destination are offered only in the two
        // collection modes. In every other mode the add button and the destination row keep their
        // layout visibility.
        if(isColetaInicial || fichaDestino.isColeta()){
            vb.btAddMate.setVisibility(View.VISIBLE);
            menuMate.llDestino.setVisibility(View.VISIBLE);
        }

        // The finish button is hidden for a collection/delivery process. Otherwise it appears only
        // while the destination awaits delivery or collection, and it is relabelled as
        // confirm-collection for a collection.
        if(isProcessoColetaEntrega){
            vb.layoutBtChegada.setVisibility(View.GONE);
        }else{
            if(fichaDestino != null && (fichaDestino.isAguardandoEntrega() || fichaDestino.isAguardandoColeta())) {
                    vb.layoutBtChegada.setVisibility(View.VISIBLE);
                    vb.btFinalizarChegada.setOnClickListener(v -> finalizaEntregaColeta());

                if(fichaDestino.isColeta()) {
                    vb.btFinalizarChegada.setText(R.string.CONFIRMAR_COLETA);
                }
            }
        }

        // Always set to true here. As a result, configLeitorQrCode takes the separate-activity
        // branch, and the save paths reopen ActBarcodeCapture instead of resuming vb.qrCode.
        telaQrcodeActivity = true;

        // The dialog is not cancelable, so it closes only through btCancel or a successful save in
        // gravarMaterialDB, atualizarMaterialDB or removerDestEntr.
        dialogAddMate = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(menuMate.getRoot())
                .create();

        personalizacao = new PersonalizacaoTelaCamposLP();

        // Object id FIELD_PESQ_DEST must stay equal to the id tested in getParametrosPesquisaLinha and
        // getParametrosDescricaoLinha.
        fieldDestEntr = criarFieldAux(menuMate.fieldDestEntrega.tablerow, Global.FIELD_PESQ_DEST, true, false,
                false, getString(R.string.DESTINO_ENTREGA));
        // Numeric keyboard, because the value is a Sisma id that consisteDestEntrega looks up for
        // this trip.
        fieldDestEntr.getEtCampo().setInputType(InputType.TYPE_CLASS_NUMBER);

        // The extra button opens the trip's destination list, but only during the initial
        // collection. In other modes it is hidden.
        if (fieldDestEntr.getBtExtra() != null) {
            ((Button) fieldDestEntr.getBtExtra()).setText(R.string.LISTA_DESTINOS);
            if (!isColetaInicial)
                fieldDestEntr.getBtExtra().setVisibility(View.GONE);
            else
                fieldDestEntr.getBtExtra().setOnClickListener(v -> abrirTelaCadastrarDestino());
        }

        configCabecalho();
        configLeitorQrCode();

        // The list is filtered on every keystroke. Submit returns false, so the SearchView's
        // default submit handling still applies.
        vb.searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.filtrarLista(s);
                return false;
            }
        });

        // Cancel clears realizouLeitura and does not reopen the separate scanner. Only the
        // in-place camera preview is resumed.
        menuMate.btCancel.setOnClickListener(v -> {
            dialogAddMate.dismiss();
            realizouLeitura = false;

            if (!telaQrcodeActivity) {
                // Retoma a visualização da câmera após Dismiss.
                vb.qrCode.resumeCameraPreview(resultHandler);
            }

        });

        // Manual add: shows the editable code row, hides the read-only scanned-code row, and opens
        // the dialog with an empty code.
        vb.btAddMate.setOnClickListener(v -> {
            menuMate.trBodyManual.setVisibility(View.VISIBLE);
            menuMate.trBody.setVisibility(View.GONE);
            exibirMenuAddMaterial("");
        });

        // First fill of the list. onResume calls atualizarLista again whenever the screen returns
        // to the foreground.
        atualizarLista();
    }

    private void configLeitorQrCode() {

        if (telaQrcodeActivity) {
            //Configurando a tela qrcode em uma activity
            vb.btQRCode.setOnClickListener(v -> {
                abrirTelaQrcode();
            });
        } else {
            //Configurando a câmera nessa mesma activity
            vb.btQRCode.setOnClickListener(v -> {
                // The same button toggles the in-place camera, stopping it when it is shown and
                // starting it when it is hidden.
                if (vb.qrCode.isShown()) {
                    vb.qrCode.setVisibility(View.GONE);
                    vb.qrCode.stopCamera();
                } else {
                    vb.qrCode.setVisibility(View.VISIBLE);
                    vb.qrCode.startCamera(0);
                }
            });
            // Each decoded result goes to resultHandler, which passes its text to
            // leituraRealizada.
            vb.qrCode.setResultHandler(resultHandler);
            vb.qrCode.setAutoFocus(true);
        }
    }

    private void configCabecalho() {
        // Fills the trip information header from fichaViagem.
        IncludeInformacaoViagem viagemViewHolder = new IncludeInformacaoViagem();
        viagemViewHolder.init(getActivity(), fichaViagem);
    }

    private void atualizarLista(){

        DBMateriais dbMate = new DBMateriais();

        // The initial collection is queried with collection destination "0", the same value
        // gravarMaterialDB stores for it.
        if(isColetaInicial){
            listaMateCompleta = dbMate.getMateriaisColetadosByDestino(fichaViagem.getDocumento(), "0");
        }else if (fichaDestino.isColeta()) {
            listaMateCompleta = dbMate.getMateriaisColetadosByDestino(fichaViagem.getDocumento(), fichaDestino.getDocumento());
        } else  if (fichaDestino.isEntrega()) {
            if(fichaDestino.isAguardandoEntrega()) {
                // While awaiting delivery, the list holds materials waiting to be delivered here.
                // Otherwise (reservation) it holds the materials available to be reserved for this
                // destination.
                listaMateCompleta = dbMate.getMateriaisAguardandoEntregaByDestino(fichaViagem.getDocumento(), fichaDestino.getDocumento());
        } else {
                listaMateCompleta = dbMate.getMateriaisDisponiveisEntrega(fichaViagem.getDocumento(), fichaDestino.getDocumento());
            }
        }

        // A null or empty list hides the RecyclerView and shows the empty-list view instead.
        boolean semRegistros = listaMateCompleta == null || listaMateCompleta.size() == 0;

        vb.recyclerView.setVisibility(semRegistros ? View.GONE : View.VISIBLE);
        vb.listaVazia.setVisibility(semRegistros ? View.VISIBLE : View.GONE);

        // The adapter is created only on the first call. Later calls just notify it, and the
        // actual update comes from filtrarLista below, which rebuilds the adapter's list from the
        // new listaMateCompleta.
        if (adapter == null) {
            adapter = new ApontamentoAdapter(this, listaMateCompleta);
            vb.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            vb.recyclerView.setHasFixedSize(true);
            vb.recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The current search text is applied again, so a reload keeps the user's filter.
        adapter.filtrarLista(vb.searchview.getQuery().toString());

    }

    private void abrirTelaCadastrarDestino() {

        Intent intent = new Intent(getContext(), TelaListaDestinos.class);
        intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());

        // Started without a result code. onResume reloads the list when the user comes back.
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code REQUEST_BARCODE matches abrirTelaQrcode, and REQUEST_TELA_FOTO comes back from the photo screen.
        if (requestCode == REQUEST_BARCODE) {

            onActivityResultBarCodeMate(resultCode, data);

        } else if (requestCode == TelaFoto.REQUEST_TELA_FOTO) {
            //se o resultado for tela de foto
            TelaFotoUtil.onActivityResultTelaFoto(this, data, gravacaoFoto);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onActivityResultBarCodeMate(int resultCode, final Intent data) {

        // Only a result code of RESULT_BARCODE with non-null data is processed. Other results are ignored
        // without a message.
        if (resultCode == ActBarcodeCapture.RESULT_BARCODE && data != null) {

            try {

                // The reading is the Barcode parcelable under the "BARCODE" extra. Its
                // displayValue is the code text.
                Barcode barcode = data.getParcelableExtra("BARCODE");

                String result = barcode.displayValue;

                // Codes longer than 9 characters are rejected. For example, "123456789" passes and
                // "1234567890" triggers the size alert.
                if (result.length() <= 9) {
                    // Any non-digit anywhere in the code rejects it. For example, "12A4" fails and
                    // "0042" passes.
                    if(result.matches(".*\\D.*")){
                        exibirAlerta(getString(R.string.CODI_MATE_APENAS_NUMEROS));
                    }else{
                        // An empty string passes both earlier checks (it has length 0 and no
                        // non-digit), so this branch is what catches a blank reading.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.showInfo(getContext(), getString(R.string.BARCODE_LEITURA_NAO_REALIZADA) + result, R.drawable.ic_selsaren);
                        } else {
                            // A reading came back, so saving its material reopens the scanner.
                            realizouLeitura = true;
                            leituraRealizada(result);
                        }
                    }
                }else{
                    exibirAlerta(getString(R.string.CODI_MATE_TAMANHO));
                }

            } catch (Exception e) {
                // Any exception in processing the reading, for example a missing BARCODE extra, is
                // shown as a toast.
                ToastUtil.showInfo(getContext(), e.getMessage(), R.drawable.ic_selsaren);
            }
        }

    }

    private void leituraRealizada(String result) {

        // The routing mirrors atualizarLista: collection modes first, then delivery split into
        // awaiting delivery and reservation. Any other type ignores the code.
        if (isColetaInicial || fichaDestino.isColeta()) {
            resultScannerColeta(result);
        } else if (fichaDestino.isEntrega()) {
            if(fichaDestino.isAguardandoEntrega()) {
                resultScannerEntregarMaterial(result);
            }else{
                resultScannerSelecionarMaterial(result);
            }
        }
    }

    private int getIndexMaterial(String codigo) {

        // Builds a probe with only the trip and the code. indexOf matches it through
        // MaterialDestino.equals, and returns -1 when no material in the full list matches.
        MaterialDestino pesqMaterial = new MaterialDestino();
        pesqMaterial.setDocuViagem(fichaViagem.getDocumento());
        pesqMaterial.setCodiMate(codigo);

        return listaMateCompleta.indexOf(pesqMaterial);
    }

    private void resultScannerEntregarMaterial(String result) {

        int index = getIndexMaterial(result);

        // A hit means the material is already in the awaiting-delivery list. The user only
        // confirms, and the delivery is then registered.
        if (index >= 0) { // Selecionado para este destino

            MaterialDestino materialSelecionado = listaMateCompleta.get(index);

            String msg = getString(R.string.CONFIRMA_ENTREGA_MATE);
            msg = msg.replace("@MATE@", result);
            msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());

            dialogAlerta(msg, v -> registraEntregaMaterial(materialSelecionado), null);

        } else {

            DBMateriais dbMate = new DBMateriais();

            //Buscando o material disponível para entrega
            MaterialDestino materialBusca = dbMate.getMaterialDisponiveisEntrega(fichaViagem.getDocumento(), fichaDestino.getDocumento(), result);

            if (materialBusca == null) {
                //Se o material não foi encontrado, ou seja não está para entrega, ou foi lido em coleta pendente
                dialogAlerta(getString(R.string.ITEM_NAO_DISPONIVEL_ENTREGA), v -> reiniciarLeitorCodBarra());

            } else {

                String msg;
                boolean semRestricao;

                try {
                    // Compares the material's reserved destination with this one. For example,
                    // with this destination "15", a material reserved for "15" or "0" has no
                    // restriction, while "22" is reserved elsewhere. A value that cannot be parsed
                    // also counts as no restriction.
                    int idDestEntrega = Integer.parseInt(materialBusca.getDocuDestEntr());
                    semRestricao = Integer.parseInt(fichaDestino.getDocumento()) == idDestEntrega || idDestEntrega == 0;
                } catch (Exception e) {
                    semRestricao = true;
                }

                if (semRestricao) {
                    // Verificação se o item foi selecionado para este destino ou não tem restrição
                    msg = getString(R.string.MATERIAL_ENTREGA_SEM_RESERVA);
                    msg = msg.replace("@MATE@", result);
                    msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());

                    // In both branches, confirming registers the delivery here. Only the warning
                    // text differs.
                    dialogAlerta(msg, v -> registraEntregaMaterial(materialBusca), null);
                } else {
                    // Verificação se o item foi selecionado para outro destino
                    msg = getString(R.string.MATERIAL_ENTREGA_SELECIONADO_OUTRO_DESTINO);
                    msg = msg.replace("@MATE@", result);
                    msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());

                    dialogAlerta(msg, v -> registraEntregaMaterial(materialBusca), null);
                }
            }
        }
    }

    private void resultScannerColeta(String result) {

        int index = getIndexMaterial(result);

        // A code already in the current collection list is refused. Closing the alert only resumes
        // the in-place preview.
        if (index >= 0) {
            dialogAlerta(getString(R.string.ITEM_JA_INFORMADO).replace("@MATE@", result), v -> {
                if (!telaQrcodeActivity) {
                    // Retoma a visualização da câmera após Dismiss.
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
            });
        } else {
            // A new code opens the dialog in scanned mode, where the code is shown read-only in
            // trBody.
            menuMate.trBodyManual.setVisibility(View.GONE);
            menuMate.trBody.setVisibility(View.VISIBLE);
            exibirMenuAddMaterial(result);
        }
    }

    private void resultScannerSelecionarMaterial(String result) {
        int index = getIndexMaterial(result);

        if (index >= 0) {
            MaterialDestino m = listaMateCompleta.get(index);

            // The material is already reserved for this destination, so there is nothing to change
            // and only an informative alert is shown.
            boolean destinoEntregaIsEqual = m.getDocuDestEntr().equals(fichaDestino.getDocumento());

            if (destinoEntregaIsEqual) {
                String msg = getString(R.string.MATERIAL_JA_SELECIONADO);
                msg = msg.replace("@MATE@", result);
                msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());
                dialogAlerta(msg);
            } else {
                String msg;
                boolean semRestricao;
                try {
                    int idDestEntrega = Integer.parseInt(m.getDocuDestEntr());
                    // Same rule as delivery: a reservation for this destination, for "0", or one
                    // that cannot be parsed counts as no restriction. Either way, confirming moves
                    // the reservation to this destination.
                    semRestricao = Integer.parseInt(fichaDestino.getDocumento()) == idDestEntrega || idDestEntrega == 0;
                } catch (Exception e) {
                    semRestricao = true;
                }

                if (semRestricao) {
                    msg = getString(R.string.DESEJA_CADASTRAR_MATE);
                    msg = msg.replace("@MATE@", result);
                    msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());

                    dialogAlerta(msg, v -> atualizaDestinoEntr(m, fichaDestino.getDocumento()), null);
                } else {
                    msg = getString(R.string.MATERIAL_SELECIONADO_OUTRO_DESTINO);
                    msg = msg.replace("@MATE@", result);
                    msg = msg.replace("@DEST@", fichaDestino.getDetalheDestino());

                    dialogAlerta(msg, v -> atualizaDestinoEntr(m, fichaDestino.getDocumento()), null);
                }
            }
        }else{
            // The code is not among the materials available here. Closing the alert reopens the
            // separate scanner only if the code came from a reading, and otherwise resumes the
            // in-place preview.
            dialogAlerta(getString(R.string.ALERTA_ITEM_NAO_DISPONIVEL_ENTREGA), v -> {
                if (telaQrcodeActivity && realizouLeitura) {
                    abrirTelaQrcode();
                }else {
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
            });
        }

    }

    private void reiniciarLeitorCodBarra(){
        // Does nothing in separate-activity mode, because the scanner is only reopened by
        // abrirTelaQrcode.
        if (!telaQrcodeActivity) {
            // Retoma a visualização da câmera após Dismiss.
            vb.qrCode.resumeCameraPreview(resultHandler);
        }
    }

    private void exibirMenuAddMaterial(String codiMate) {

        // The add fields are cleared on every call, because the dialog is shared with edit and
        // justification.
        menuMate.tvMaterial.setText(codiMate);
        menuMate.etMaterial.setText(codiMate);
        menuMate.etMaterial.setEnabled(true);
        menuMate.etMaterial.requestFocus();
        menuMate.etDescricao.setText("");
        menuMate.etObs.setText("");
        fieldDestEntr.setValorCampo("");

        // btOk is rebound on every call, so the listener captures this call's codiMate and
        // replaces any earlier edit or justification listener.
        menuMate.btOk.setOnClickListener(v -> {

            String material = codiMate;
            // In manual mode the typed code is used. In scanned mode the editable row is hidden,
            // so the scanned codiMate is kept.
            if (menuMate.etMaterial.isShown()) {
                material = menuMate.etMaterial.getText().toString();
            }

            if (TextUtils.isEmpty(material)) {
                exibirAlerta(getString(R.string.CODI_MATE_NECESSARIO));
            } else if (isMaterialColetado(material)) {
                exibirAlerta(getString(R.string.MATERIAL_JA_COLETADO));
            } else {
                String desc = null;
                // A description is required only when its row is visible. Otherwise desc stays
                // null and is stored as such.
                if (menuMate.etDescricao.getVisibility() == View.VISIBLE) {
                    desc = menuMate.etDescricao.getText().toString();
                    if (TextUtils.isEmpty(desc) ) {
                        exibirAlerta(getString(R.string.DESCRICAO_NECESSARIA));
                        return;
                    }
                }

                String valorCampo = fieldDestEntr.getValorCampo();

                // consisteDestEntrega returns true on error, so an unknown destination, or this
                // same destination outside the initial collection, blocks saving.
                if (consisteDestEntrega(valorCampo)) {
                    exibirAlerta(getString(R.string.DESTINO_ENTREGA_INVALIDO));
                } else {
                    String obs = menuMate.etObs.getText().toString();
                    gravarMaterialDB(material, desc, obs);

                    if (telaQrcodeActivity && realizouLeitura) {
                        abrirTelaQrcode();
                    }else{
                        vb.qrCode.resumeCameraPreview(resultHandler);
                    }
                }
            }
        });

        dialogAddMate.show();
    }

    private void opcaoEditarMaterial(MaterialDestino m) {

        // Edit always uses the scanned-mode rows, so the code cannot be changed, only the
        // description, notes and destination.
        menuMate.trBodyManual.setVisibility(View.GONE);
        menuMate.trBody.setVisibility(View.VISIBLE);

        menuMate.cabecalho.setText(getString(R.string.EDITAR_ITEM));

        menuMate.tvMaterial.setText(m.getCodiMate());
        menuMate.etDescricao.setText(m.getDescMaterial());
        menuMate.etObs.setText(m.getObsCole());
        menuMate.etObs.requestFocus();

        String destinoEntrega = "";
        // The stored destination document is shown as that destination's Sisma id. If there is no
        // document, or it is not found, the field is left empty.
        if (m.getDocuDestEntr() != null && m.getDocuDestEntr().trim().length() > 0) {
            // This local variable shadows the field fichaDestino. It describes the material's
            // delivery destination, not the screen's destination.
            FichaDestino fichaDestino = new DBDestinos().getDestinoByID(m.getDocuDestEntr());
            if (fichaDestino != null) {
                destinoEntrega = fichaDestino.getSismaItemViagem();
            }
        }

        fieldDestEntr.setValorCampo(destinoEntrega);

        menuMate.btOk.setOnClickListener(v -> {

            String desc = null;
            if (menuMate.etDescricao.getVisibility() == View.VISIBLE) {
                desc = menuMate.etDescricao.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    exibirAlerta(getString(R.string.DESCRICAO_NECESSARIA));
                    return;
                }
            }

            String valorCampo = fieldDestEntr.getValorCampo();

            if (consisteDestEntrega(valorCampo)) {
                exibirAlerta(getString(R.string.DESTINO_ENTREGA_INVALIDO));
            } else {
                String obs = menuMate.etObs.getText().toString();
                m.setDescMaterial(desc);
                m.setObsCole(obs);
                // Reads the field again and turns the Sisma id back into a destination document
                // before the update.
                valorCampo = fieldDestEntr.getValorCampo();
                DBDestinos dbDestinos = new DBDestinos();
                String docDestino = dbDestinos.getDocDestinoBySismaID(fichaViagem.getDocumento(), valorCampo);

                m.setDocuDestEntr(docDestino);
                atualizarMaterialDB(m);
                if (telaQrcodeActivity && realizouLeitura) {
                    abrirTelaQrcode();
                }else{
                    vb.qrCode.resumeCameraPreview(resultHandler);
                }
            }
        });

        dialogAddMate.show();
    }

    /**
     * Justification mode: shows the description row, hides the destination row, and reuses etObs
     * for the reason the material was not delivered.
     */
    private void exibirMenuApontarOBSEntrega(MaterialDestino m){

        menuMate.trBody.setVisibility(View.VISIBLE);
        menuMate.llDescricao.setVisibility(View.VISIBLE);
        menuMate.llDestino.setVisibility(View.GONE);
        menuMate.trBodyManual.setVisibility(View.GONE);

        menuMate.cabecalho.setText(getString(R.string.JUSTIFICATIVA));

        menuMate.tvMaterial.setText(m.getCodiMate());
        menuMate.tvDesc.setText(m.getObsCole());
        menuMate.etObs.setText("");
        menuMate.etObs.setHint(getString(R.string.JUSTIFICATIVA_CANCELAMENTO));

        // On confirm, the justification is stored as the delivery note and the status is set to
        // not delivered. The scanner is not reopened.
        menuMate.btOk.setOnClickListener(v -> {

            String obsEntr = null;
            // The justification is required only when etObs is visible. If it is hidden, the note
            // is stored as null.
            if (menuMate.etObs.getVisibility() == View.VISIBLE) {
                obsEntr = menuMate.etObs.getText().toString();
                if (TextUtils.isEmpty(obsEntr)) {
                    exibirAlerta(getString(R.string.JUSTIFICATIVA_NECESSARIA));
                    return;
                }
            }

            m.setObsEntr(obsEntr);
            m.setStatus(DBMateriais.STATUS_NAO_ENTREGUE);
            atualizarMaterialDB(m);

        });

        dialogAddMate.show();

    }

    private void gravarMaterialDB(String codiMaterial, String desc, String obs) {

        MaterialDestino m = new MaterialDestino();
        m.setCodiMate(codiMaterial);
        m.setDescMaterial(desc);
        m.setObsCole(obs);
        String valorCampo = fieldDestEntr.getValorCampo();

        DBDestinos dbDestinos = new DBDestinos();
        // The delivery destination typed as a Sisma id is stored as a destination document.
        String docDestino = dbDestinos.getDocDestinoBySismaID(fichaViagem.getDocumento(), valorCampo);

        m.setDocuDestEntr(docDestino);

        // The collection destination is "0" for the initial collection and this destination's
        // document for a normal collection. In any other mode it is left unset.
        if(isColetaInicial){
            m.setDocuDestCole("0");
        }else
        if (fichaDestino.isColeta()) {
            m.setDocuDestCole(fichaDestino.getDocumento());
        }

        m.setDocuViagem(fichaViagem.getDocumento());

        try {
            new DBMateriais().adicionarMaterial(getContext(), m);
        } catch (Exception e) {
            // On failure the dialog stays open with the user's input, and the list is not
            // reloaded.
            dialogErro(e.getMessage());
            return;
        }

        ToastUtil.showShortInfo(this, getString(R.string.MATERIAL_CADASTRADO_SUCESSO));
        dialogAddMate.dismiss();
        atualizarLista();
    }

    private void atualizarMaterialDB(MaterialDestino m) {
        try {
            // Saves the changed material. On failure the dialog stays open and the list is not
            // reloaded.
            new DBMateriais().atualizarMaterial(getContext(), m);
        } catch (Exception e) {
            dialogErro(e.getMessage());
            return ;
        }

        ToastUtil.showShortInfo(this, getString(R.string.MATERIAL_ATUALIZADO_SUCESSO));
        dialogAddMate.dismiss();
        atualizarLista();
    }

    private void atualizaStatusMaterial(MaterialDestino m, String status) {
        try {
            // Changes only the status of the material's document. It reloads the list but does not
            // touch the dialog.
            new DBMateriais().atualizaStatus(getContext(), m.getDocumento(), status);
        } catch (Exception e) {
            dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
            return ;
        }

        ToastUtil.showShortInfo(this, getString(R.string.MATERIAL_ATUALIZADO_SUCESSO));
        atualizarLista();
    }

    private void registraEntregaMaterial(MaterialDestino m) {
        //Atualizando o DocuDestEntr do material para este destino
        m.setDocuDestEntr(fichaDestino.getDocumento());
        try {
            new DBMateriais().registrarEntregaMaterial(this, m);
        } catch (Exception e) {
            dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
            return ;
        }

        ToastUtil.showShortInfo(this, getString(R.string.MATERIAL_ATUALIZADO_SUCESSO));
        atualizarLista();
    }

    private void atualizaDestinoEntr(MaterialDestino m, String docuDestEntr) {
        try {
            // Reserves the material for the given destination. After success, the scanner is
            // reopened or resumed before the list reloads.
            new DBMateriais().atualizaDestinoParaEntrega(getContext(), m.getDocumento(), docuDestEntr);
        } catch (Exception e) {
            dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
            return ;
        }

        ToastUtil.showShortInfo(this, getString(R.string.MATERIAL_ATUALIZADO_SUCESSO));
        if (telaQrcodeActivity && realizouLeitura) {
            abrirTelaQrcode();
        }else{
            vb.qrCode.resumeCameraPreview(resultHandler);
        }
        atualizarLista();
    }

    private boolean isMaterialColetado(String codigo) {
        DBMateriais dbMate = new DBMateriais();
        return dbMate.isMaterialJaColetado(fichaViagem.getDocumento(), codigo);
    }

    /**
     * Returns true when the value is invalid. An empty value is accepted, meaning no delivery
     * destination. For example, if this destination's document is "15" and the Sisma id resolves
     * to "15", it is rejected outside the initial collection.
     */
    private boolean consisteDestEntrega(String sismaId) {
        boolean isError = false;
        if (!TextUtils.isEmpty(sismaId)) {
            DBDestinos dbDest = new DBDestinos();
            FichaDestino fichaEntrega = dbDest.getDestinoEntregaBySismaID(fichaViagem.getDocumento(), sismaId);
            if (fichaEntrega == null) {
                isError = true;
            }else if(!isColetaInicial){
                isError = fichaEntrega.getDocumento().equals(fichaDestino.getDocumento());//Obriga escolher apenas outro destino na entrega
            }
        }
        return isError;
    }

    private void abrirTelaQrcode() {

        // Cleared before launching the scanner. onActivityResultBarCodeMate sets it again only for
        // a valid, non-empty reading.
        realizouLeitura = false;

        Field fieldQrCode = new Field(1);

        //chama Tela Leitor QrCode
        Intent i = new Intent(this, ActBarcodeCapture.class);
        i.putExtra("FIELD", fieldQrCode);
        // The result comes back in onActivityResult under REQUEST_BARCODE.
        startActivityForResult(i, REQUEST_BARCODE);
    }

    private void finalizaEntregaColeta(){
        // For a destination awaiting combined collection and delivery, the screen just closes
        // without setting a result.
        if(fichaDestino.isAguardandoColetaEntrega()){
            finish();
        }else {
            if (fichaDestino.isEntrega()) {
                finalizaEntrega();
            } else if (fichaDestino.isColeta()) {
                finalizaColeta();
            }
        }
    }

    private void finalizaEntrega(){

        boolean pendenciaAtualizacao = false;

        // Delivery can be finished only when no material is still in the not-informed state.
        for(MaterialDestino m : listaMateCompleta){
            if (m.isNaoInformado()) {
                pendenciaAtualizacao = true;
                break;
            }
        }

        if(pendenciaAtualizacao){
            exibirAlerta(getString(R.string.MATERIAIS_PENDENTES));
        }else{
            dialogSucesso(getString(R.string.SUCESSO_ENTREGA_MATE), v -> {
                // RESULT_ENTREGA_REALIZADA tells the caller the delivery was completed.
                setResult(LPConstants.RESULT_ENTREGA_REALIZADA);
                finish();
            }, null);
        }
    }

    private void finalizaColeta(){

        // A collection cannot be finished with an empty list.
        if (listaMateCompleta == null || listaMateCompleta.size() == 0) {
            dialogAlerta(getString(R.string.NENHUM_MATE_ENCONTRADO));
            return;
        }

        String msg = getString(R.string.DESEJA_FINALIZAR_COLETA);
        // The @qtd@ placeholder gets the material count. For example, 3 materials produce the text
        // with "3".
        msg = msg.replace("@qtd@", String.valueOf(listaMateCompleta.size()));

        new DialogAlerta(this, getString(R.string.ALERTA_DIALOG), msg, v -> {
            // RESULT_COLETA_REALIZADA tells the caller the collection was completed.
            setResult(LPConstants.RESULT_COLETA_REALIZADA);
            finish();
        }, null);
    }

    /*Método utilizado para capturar o pesquisaPadrao caso o campo Destino Entrega seja chamado*/
    @Override
    public ParametrosPesquisa getParametrosPesquisaLinha(Field field) {
        ParametrosPesquisa parametros = null;

        // The destination search is limited to this trip and the current destination, which is "0"
        // during the initial collection.
        if (field.getIdObjeto() == Global.FIELD_PESQ_DEST) {

            parametros = new ParametrosPesquisa();
            parametros.addParametro(R.integer.VIAGEM, fichaViagem.getDocumento());
            parametros.addParametro(R.integer.DESTINO, isColetaInicial?"0":fichaDestino.getDocumento());
        } else {
            parametros = super.getParametrosPesquisaLinha(field);
        }

        return parametros;
    }

    @Override
    public ParametrosPesquisa getParametrosDescricaoLinha(Field field) {

        ParametrosPesquisa parametros = null;

        // The description lookup adds the typed value to the search parameters. Fields other than
        // FIELD_PESQ_DEST get null.
        if (field.getIdObjeto() == Global.FIELD_PESQ_DEST) {
            parametros = getParametrosPesquisaLinha(field);
            parametros.addParametro(R.integer.CAMPO, field.getValorCampo());
        }

        return parametros;
    }

    //Adapter apontamento
    private class ApontamentoAdapter extends RecyclerView.Adapter<ViewHolderApontamento> {

        /**
         * Starts as listaMateCompleta itself, and is replaced by a new filtered list on every
         * filtrarLista call.
         */
        Context ctx;
        ArrayList<MaterialDestino> listaMateApontamento;

        private ApontamentoAdapter(Context ctx, ArrayList<MaterialDestino> listaMateApontamento) {
            this.ctx = ctx;
            this.listaMateApontamento = listaMateApontamento;
        }

        @Override
        public ViewHolderApontamento onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemApontamentoMaterialBinding vb = ItemApontamentoMaterialBinding.inflate(LayoutInflater.from(ctx), parent, false);

            return new ViewHolderApontamento(ctx, vb);
        }

        @Override
        public void onBindViewHolder(ViewHolderApontamento viewHolder, int position) {
            MaterialDestino m = listaMateApontamento.get(position);
            viewHolder.onBind(m);
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows.
            return listaMateApontamento == null ? 0 : listaMateApontamento.size();
        }

        public void filtrarLista(String filtro) {

            try{
                //Atualiza a lista filtrada e notifica nova mudança.
                ArrayList<MaterialDestino> listaFiltrada = new ArrayList<>();

                // An empty filter copies the whole list. Otherwise the filter is a
                // case-insensitive substring match on the code or on a non-null description. For
                // example, "ab" matches the code "XAB1".
                if (TextUtils.isEmpty(filtro)) {
                    listaFiltrada.addAll(listaMateCompleta);
                }else {
                    for (MaterialDestino m : listaMateCompleta) {
                        if(m.getCodiMate().toLowerCase().contains(filtro.toLowerCase()) || ((m.getDescMaterial() != null) && m.getDescMaterial().toLowerCase().contains(filtro.toLowerCase()))){
                            listaFiltrada.add(m);
                        }
                    }
                }

                listaMateApontamento = listaFiltrada;
                notifyDataSetChanged();
            }catch (Exception e){
                // Any error while filtering is shown as a toast, and the adapter keeps its
                // previous list.
                ToastUtil.showErro(ctx, e.getMessage());
            }
        }
    }


    private class ViewHolderApontamento extends RecyclerView.ViewHolder {

        private final ItemApontamentoMaterialBinding vb;
        private final Context ctx;

        private ViewHolderApontamento(Context ctx, ItemApontamentoMaterialBinding vb) {
            super(vb.getRoot());
            this.vb = vb;
            this.ctx = ctx;
        }

        private void onBind(final MaterialDestino m) {

            try {
                vb.tvMaterial.setText(m.getCodiMate());

                vb.tvDescItem.setText(m.getDescMaterial());
                boolean temDescricao = m.getDescMaterial() != null && m.getDescMaterial().trim().length() > 0;
                vb.rowDescItem.setVisibility(temDescricao ? View.VISIBLE : View.GONE);

                vb.tvObs.setText((m.getObsCole() == null || m.getObsCole().trim().length() == 0) ? "-" : m.getObsCole());

                // The optional rows are hidden on every bind, because views are recycled. The
                // mode-specific binders below show them again as needed.
                vb.llDoc.setVisibility(View.GONE);
                vb.trJust.setVisibility(View.GONE);
                vb.llFotos.setVisibility(View.GONE);
                vb.llFotos.setOnClickListener(view -> exibirTelaFoto(m));
                vb.llDoc.setOnClickListener(view -> exibirTelaRegistrarDocu(m));

                // Destino - Coleta
                String docuDestCole = m.getDocuDestCole();
                if (TextUtils.isEmpty(docuDestCole)) {
                    vb.trDestCole.setVisibility(View.GONE);
                } else {
                    vb.trDestCole.setVisibility(View.VISIBLE);
                    // A collection destination of "0" is labelled as the initial collection. Any
                    // other value is looked up, and if nothing is found the text is not set.
                    if(!TextUtils.isEmpty(docuDestCole) && docuDestCole.equals("0")){
                        vb.tvDestCole.setText(getString(R.string.COLETA_INICIAL));
                    }else{
                        DBDestinos dbDestinos = new DBDestinos();
                        FichaDestino fichaDestino = dbDestinos.getDestinoByID(docuDestCole);

                        if (fichaDestino != null) {
                            vb.tvDestCole.setText(String.format("%s - %s", fichaDestino.getCodidest(), fichaDestino.getDescricao()));
                        }
                    }
                }

                // Destino - Entrega
                String docuDestEntr = m.getDocuDestEntr();
                if (TextUtils.isEmpty(docuDestEntr)) {
                    vb.trDestEntr.setVisibility(View.GONE);
                } else {
                    // The delivery row becomes visible only when the destination document is
                    // found.
                    DBDestinos dbDestinos = new DBDestinos();
                    FichaDestino fichaDestino = dbDestinos.getDestinoByID(docuDestEntr);
                    if (fichaDestino != null) {
                        vb.trDestEntr.setVisibility(View.VISIBLE);
                        vb.tvDestEntr.setText(String.format("%s - %s", fichaDestino.getCodidest(), fichaDestino.getDescricao()));
                    }
                }

                // Styling uses isAguardandoColeta here, while the options menu uses isColeta. A
                // destination that is neither awaiting collection nor a delivery gets no mode
                // styling.
                if(isColetaInicial || fichaDestino.isAguardandoColeta()){
                    onBindAguardandoColeta(m);
                }else {
                    if (fichaDestino.isEntrega()) {
                        if (fichaDestino.isAguardandoEntrega()) {
                            onBindAguardandoEntrega(m);
                        }else{
                            onBindPreparandoEntrega(m);
                        }
                    }
                }

                //Botao opcoes
                vb.llOpcoes.setOnClickListener(view -> {
                    exibirOpcoes(m);
                });
            } catch (Exception e) {
                dialogErro(e.getMessage());
            }
        }

        /**
         * Reservation style: green when the material is reserved for this destination, light blue
         * otherwise.
         */
        private void onBindPreparandoEntrega(final MaterialDestino m){
            vb.lbDestEntr.setText(getString(R.string.RESERVA_));
            vb.lbDestEntr.setBackgroundColor(getResources().getColor(R.color.azul_escuro));

            if (m.getDocuDestEntr().equals(fichaDestino.getDocumento())) {

                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.verde));

            } else {
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_claro_3));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.azul_claro));
            }
        }

        /**
         * Delivery style: green when delivered, red with the justification when not delivered,
         * light blue while still pending.
         */
        private void onBindAguardandoEntrega(final MaterialDestino m){
            vb.lbDestEntr.setText(getString(R.string.ENTREGA_));
            if (m.isEntregue()) {

                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.verde_escuro_2));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.verde));

            } else if(m.isNaoEntregue()){

                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.vermelho_1));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.vermelho));
                vb.trJust.setVisibility(View.VISIBLE);
                vb.tvJust.setText(m.getObsEntr());

            } else{
                vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_claro_3));
                vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.azul_claro));
            }

            // Photo and document shortcuts appear only in the delivery and collection styles.
            vb.llFotos.setVisibility(View.VISIBLE);
            vb.llDoc.setVisibility(View.VISIBLE);

            DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
            // Delivery photos are counted, matching tipoFoto in exibirTelaFoto. FICHA_MATERIAL_VIAGEM
            // is the same value passed to loadFotos and gravarFotosSemLink.
            int qtdFotos = dbFoto.getQtdFotos(Global.FICHA_MATERIAL_VIAGEM, m.getDocumento(), LPConstants.C_ID_FOTO_TIPO_ENTREGA);
            // The icon is tinted yellow when at least one delivery photo exists, and the tint is
            // cleared otherwise, because views are recycled.
            if(qtdFotos > 0){
                vb.ivFotos.setColorFilter(getContext().getResources().getColor(R.color.amarelo_1));
            }else{
                vb.ivFotos.clearColorFilter();
            }

            // The document icon is tinted yellow when the material has any registered document.
            if(m.getListaDocumentoMaterial().size() > 0){
                vb.ivDoc.setColorFilter(getContext().getResources().getColor(R.color.amarelo_1));
            }else{
                vb.ivDoc.clearColorFilter();
            }

        }

        /**
         * Collection style: always light blue, with the photo and document shortcuts shown.
         */
        private void onBindAguardandoColeta(final MaterialDestino m){
            vb.lbDestEntr.setText(getString(R.string.RESERVA_));
            vb.lbDestEntr.setBackgroundColor(getResources().getColor(R.color.azul_escuro));

            vb.layoutCab.setBackgroundColor(getResources().getColor(R.color.azul_claro_3));
            vb.layoutBody.setBackgroundColor(getResources().getColor(R.color.azul_claro));

            vb.llFotos.setVisibility(View.VISIBLE);
            vb.llDoc.setVisibility(View.VISIBLE);

            DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
            // Collection photos are counted, matching tipoFoto in exibirTelaFoto.
            int qtdFotos = dbFoto.getQtdFotos(Global.FICHA_MATERIAL_VIAGEM, m.getDocumento(), LPConstants.C_ID_FOTO_TIPO_COLETA);
            if(qtdFotos > 0){
                vb.ivFotos.setColorFilter(getContext().getResources().getColor(R.color.amarelo_1));
            }else{
                vb.ivFotos.clearColorFilter();
            }

            if(m.getListaDocumentoMaterial().size() > 0){
                vb.ivDoc.setColorFilter(getContext().getResources().getColor(R.color.amarelo_1));
            }else{
                vb.ivDoc.clearColorFilter();
            }

        }

        private void exibirOpcoes(final MaterialDestino m) {
            // Uses the same mode order as leituraRealizada to choose the options menu.
            if(isColetaInicial || fichaDestino.isColeta()){
                exibirOpcoesColeta(m);
            }else{
                if (fichaDestino.isEntrega()) {
                    if(fichaDestino.isAguardandoEntrega()) {
                        exibirOpcoesEntregaMateriais(m);
                    }else{
                        exibirOpcoesReserva(m);
                    }
                }
            }
        }

        private void exibirOpcoesReserva(final MaterialDestino m) {

            final ArrayList<String> listaOpcoes = new ArrayList<>();

            final String opcaoRemoverDestEntr = getString(R.string.REMOVER);
            final String opcaoRegistrarReserva = getString(R.string.REGISTRAR_RESERVA);

            // A material reserved here can only have its reservation removed. Any other material
            // can be reserved here.
            if (m.getDocuDestEntr().equals(fichaDestino.getDocumento())) { // Desta forma permitirá remover apenas se tiver selecionado para este destino

                listaOpcoes.add(opcaoRemoverDestEntr);

            } else {

                listaOpcoes.add(opcaoRegistrarReserva);

            }

            String[] opcoes = new String[listaOpcoes.size()];
            opcoes = listaOpcoes.toArray(opcoes);

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao) // Ícone..
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES)) // Título.
                    .setItems(opcoes, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        String opcao = listaOpcoes.get(i);
                        if (opcao.equals(opcaoRemoverDestEntr)) {
                            removerDestEntr(m);
                        } else if (opcao.equals(opcaoRegistrarReserva)) {
                            // Reserving from the menu reuses the scan handler, so it shows the
                            // same confirmations as scanning the code.
                            resultScannerSelecionarMaterial(m.getCodiMate());
                        }
                    });
            // Cria o dialog
            builder.create();
            // Exibe.
            builder.show();
        }

        private void exibirOpcoesColeta(final MaterialDestino m){

            final ArrayList<String> listaOpcoes = new ArrayList<>();

            final String opcaoEditarMaterial = ctx.getString(R.string.EDITAR_ITEM);
            final String opcaoExcluirMaterial = ctx.getString(R.string.REMOVER_ITEM);
            final String opcaoFotos = getString(R.string.FOTOS_COLETA);
            final String opcaoRegistrarDocu = getString(R.string.REGISTRAR_DOCUMENTO);


            // In collection every material always gets the same four options: edit, remove, photos
            // and register document.
            listaOpcoes.add(opcaoEditarMaterial);
            listaOpcoes.add(opcaoExcluirMaterial);
            listaOpcoes.add(opcaoFotos);
            listaOpcoes.add(opcaoRegistrarDocu);

            String[] opcoes = new String[listaOpcoes.size()];
            opcoes = listaOpcoes.toArray(opcoes);

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao) // Ícone..
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES)) // Título.
                    .setItems(opcoes, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        String opcao = listaOpcoes.get(i);
                        if (opcao.equals(opcaoEditarMaterial)) {
                            opcaoEditarMaterial(m);
                        } else if (opcao.equals(opcaoExcluirMaterial)) {
                            opcaoExcluirMaterial(m);
                        } else if (opcao.equals(opcaoFotos)) {
                            exibirTelaFoto(m);
                        } else if(opcao.equals(opcaoRegistrarDocu)){
                            exibirTelaRegistrarDocu(m);
                        }
                    });

            // Cria o dialog
            builder.create();
            // Exibe.
            builder.show();

        }

        private void exibirOpcoesEntregaMateriais(final MaterialDestino m){

            final ArrayList<String> listaOpcoes = new ArrayList<>();

            final String opcaoRegistrarEntrega = getString(R.string.REGISTRAR_ENTREGA);
            final String opcaoNaoEntregue = getString(R.string.REGISTRAR_NAO_ENTREGA);
            final String opcaoFotos = getString(R.string.FOTOS_ENTREGA);
            final String opcaoFotosConsulta = getString(R.string.CONSULTAR_FOTOS_COLETA);
            final String opcaoRegistrarDocu = getString(R.string.REGISTRAR_DOCUMENTO);

            // Register delivery is offered only while the material is not delivered, and
            // not-delivered only while it is not already marked so. Photos, the collection photo
            // query and documents are always offered.
            if (!m.isEntregue()) {
                listaOpcoes.add(opcaoRegistrarEntrega);
            }

            if (!m.isNaoEntregue()) {
                listaOpcoes.add(opcaoNaoEntregue);
            }

            listaOpcoes.add(opcaoFotos);
            listaOpcoes.add(opcaoFotosConsulta);
            listaOpcoes.add(opcaoRegistrarDocu);


            String[] opcoes = new String[listaOpcoes.size()];
            opcoes = listaOpcoes.toArray(opcoes);

            AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.AppTheme_AlertDialog)
                    .setIcon(R.drawable.bt_informacao) // Ícone..
                    .setCancelable(true)
                    .setTitle(ctx.getString(R.string.G_OPCOES)) // Título.
                    .setItems(opcoes, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        String opcao = listaOpcoes.get(i);
                        if (opcao.equals(opcaoRegistrarEntrega)) {

                            // Registering a delivery from the menu follows the same checks and
                            // confirmation as scanning the code.
                            resultScannerEntregarMaterial(m.getCodiMate());
                        } else if (opcao.equals(opcaoNaoEntregue)) {

                            String msg = getString(R.string.MARCAR_NAO_ENTREGUE).replace("@MATE@", m.getCodiMate());
                            // After confirming, the justification dialog collects the reason
                            // before the status changes.
                            dialogAlerta(msg, v -> exibirMenuApontarOBSEntrega(m), null);
                        } else if (opcao.equals(opcaoFotos)) {

                            exibirTelaFoto(m);
                        } else if(opcao.equals(opcaoFotosConsulta)){

                            consultarFoto(m);
                        } else if(opcao.equals(opcaoRegistrarDocu)) {

                            exibirTelaRegistrarDocu(m);
                        }
                    });

            // Cria o dialog
            builder.create();
            // Exibe.
            builder.show();

        }

        private void exibirTelaRegistrarDocu(MaterialDestino m){

            Intent intent = new Intent(ctx, TelaListaTipoDocuMaterial.class);
            // The material's document is sent under EXTRA_ID_DESTINO. The type is "C" in
            // collection modes and "E" otherwise.
            intent.putExtra("EXTRA_ID_DESTINO", m.getDocumento());
            intent.putExtra("EXTRA_TIPO_DOCUMENTO", isColetaInicial || fichaDestino.isAguardandoColeta() ? "C" : "E");

            ctx.startActivity(intent);
        }

        private void removerDestEntr(MaterialDestino m) {
            try {
                // Valor zerado para remover Destino Entrega, e assim deixar livre para mais de um destino
                new DBMateriais().atualizaDestinoParaEntrega(getContext(), m.getDocumento(), LPConstants.SEM_DESTINO_ENTREGA);
            } catch (Exception e) {
                dialogErro(e.getMessage());
                return ;
            }

            // Dismissing here is harmless when the dialog is not showing. The list then reloads
            // without the reservation.
            dialogAddMate.dismiss();
            atualizarLista();
        }

        private void exibirTelaFoto(MaterialDestino m) {

            FieldsFicha fieldsFicha = new FieldsFicha(getContext(), new DBSqlDDL_LP(), new int[]{Global.ID_TELA_VIAGEM_SAIDA});

            ArrayList<Foto> listaFotos = null;
            long tipoFoto = 0L;
            // Collection flows use the collection photo type and awaiting delivery the delivery
            // type. Any other state keeps type 0 with no loaded photos.
            if(isColetaInicial || fichaDestino.isColeta()){
                tipoFoto = LPConstants.ID_FOTO_TIPO_COLETA;
                listaFotos = TelaFotoUtil.loadFotos(getContext(), Long.valueOf(m.getDocumento()), LPConstants.ID_FOTO_TIPO_COLETA, Global.FICHA_MATERIAL_VIAGEM, new ConfiguracaoOnlineLP());
            }else {
                if (fichaDestino.isAguardandoEntrega()) {
                    tipoFoto = LPConstants.ID_FOTO_TIPO_ENTREGA;
                    listaFotos = TelaFotoUtil.loadFotos(getContext(), Long.valueOf(m.getDocumento()), LPConstants.ID_FOTO_TIPO_ENTREGA, Global.FICHA_MATERIAL_VIAGEM, new ConfiguracaoOnlineLP());
                }
            }
            // When no photos are loaded, a new photo list from createListaFotos is used, so the
            // photo screen always receives a list.
            if (listaFotos == null || listaFotos.size() == 0) {
                listaFotos = TelaFotoUtil.createListaFotos(ctx, new ConfiguracaoOnlineLP(), null);
            }

            // The material document is parsed as a Long, so a non-numeric document throws here.
            TelaFotoUtil.startActivityTelaFotoForResult(getActivity(), Long.valueOf(m.getDocumento()), tipoFoto, fieldsFicha, listaFotos);
        }

        private void consultarFoto(MaterialDestino m){
            // This always queries collection photos, even from the delivery options.
            DadosFotoConsulta dados = new DadosFotoConsulta(Global.FICHA_MATERIAL_VIAGEM, Integer.parseInt(m.getDocumento()), LPConstants.ID_FOTO_TIPO_COLETA, ctx.getString(R.string.COLETA), new ConfiguracaoOnlineLP());
            Intent intent = new Intent(ctx, ConsultaFoto.class);
            intent.putExtra("DADOS_FOTO_CONSULTA", dados);
            ctx.startActivity(intent);
        }

        private void opcaoExcluirMaterial(final MaterialDestino m) {
            String strDescMaterial;
            // The confirmation names the material as code plus description when there is a
            // non-blank description, for example "123 - Caixa". Otherwise it uses the code alone.
            if((m.getDescMaterial() != null) && (m.getDescMaterial().trim().length() > 0)){
                strDescMaterial = m.getCodiMate() + " - " + m.getDescMaterial();
            }else {
                strDescMaterial = m.getCodiMate();
            }

            String msg = String.format("%s\n%s", getString(R.string.DESEJA_REMOVER_MATERIAL), strDescMaterial);

            dialogAlerta(msg, v -> excluirRegistro(m), null);
        }

        private void excluirRegistro(MaterialDestino m) {
            try {
                DBMateriais dbMate = new DBMateriais();
                // Deletes by the material's document and reloads. Any failure is shown in an error
                // dialog and its stack trace is printed.
                dbMate.excluirMaterialByID(ctx, m.getDocumento());
                ToastUtil.showInfo(ctx, getString(R.string.MATERIAL_REMOVIDO_SUCESSO));
                atualizarLista();
            } catch (Exception e) {
                dialogErro(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without calling setResult, so the caller receives the activity's default result.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from the photo, document and destination screens, so the tints
        // and lists reflect their changes.
        atualizarLista();
    }

    /**
     * Required by BaseFieldsAux. This screen has no save-record button, so the body is empty.
     */
    @Override
    protected void tratamentoBtGravarFicha() {
        // Não se faz necessário nesta tela
    }

    /**
     * Required by BaseFieldsAux, and likewise empty because this screen has no save button.
     */
    @Override
    protected void tratamentoBtGravar() {
        // Não se faz necessário nesta tela
    }

    /**
     * Static and shared across instances. configTela sets it to true, which chooses the separate
     * scanner activity.
     */
    static boolean telaQrcodeActivity;
    /**
     * Static and shared across instances. It is true only after a valid reading from the separate
     * scanner, and it decides whether saving reopens that scanner.
     */
    static boolean realizouLeitura = false;
    /**
     * Used only by the in-place camera, whose decoded text takes the same route as a reading from
     * the separate scanner.
     */
    ZXingScannerView.ResultHandler resultHandler = result -> leituraRealizada(result.getText());
    // Grava as fotos do material e atualiza o link das fotos de coleta ou de entrega
    GravacaoFoto gravacaoFoto = new GravacaoFoto() {

        @Override
        public void gravarFotos(Long idColeta, Long idDocumento, List<Foto> listaFotos) throws Exception {

            // Nothing to save for an empty or null list, so no transaction is opened.
            if (listaFotos == null || listaFotos.size() == 0)
                return;

            DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());
            ConfiguracaoOnlineLP configuracaoOnlineLP = new ConfiguracaoOnlineLP();
            DBFoto dbFoto = new DBFoto(dbConnection, configuracaoOnlineLP);

            try {
                dbConnection.startTransaction();

                // The collector number is parsed as the employee id. A non-numeric value throws
                // inside the try, so the commit is skipped.
                int idFuncionario = Integer.parseInt(new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor());

                //Grava as fotos e retorna o link
                ContentValues values = TelaFotoUtil.gravarFotosSemLink(getContext(), idFuncionario, dbFoto, Global.FICHA_MATERIAL_VIAGEM, idColeta, idDocumento, listaFotos);

                DBMateriais dbMateriais = new DBMateriais();
                // The link values go to the collection photo columns in collection modes and to
                // the delivery columns for a delivery. Any other mode saves the photos without
                // updating a link.
                if(isColetaInicial || fichaDestino.isColeta()){
                    dbMateriais.atualizaLinkFotosColeta(getContext(), String.valueOf(idColeta), values);
                }else if(fichaDestino.isEntrega()) {
                    dbMateriais.atualizaLinkFotosEntrega(getContext(), String.valueOf(idColeta), values);
                }

                // The commit runs only after the photos and the link were both written.
                // endTransaction in the finally block runs in every case.
                dbConnection.commitTransaction();
            } finally {
                dbConnection.endTransaction();
            }
        }
    };
}
