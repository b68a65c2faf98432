/*
 * Lists the stored releases (Liberacao) from TabLiberacao so the user can pick one and import it
 * as a trip record. onCreate builds the layout, calls conectarPlayService and then configTela,
 * which fills a RecyclerView through ImportarLiberacaoAdapter. The adapter and each
 * ViewHolderImportarLiberacao hold the same list reference and index it by adapter position.
 * Tapping a row's options area opens a confirmation dialog; confirming passes the release and the
 * last GPS location, if any, to GravacaoViagem. Both the success and the failure dialog are given
 * a listener that finishes the activity.
 */
package br.com.selsaren.LP.gui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.GravacaoViagem;
import br.com.selsaren.LP.databinding.ItemImportarLiberacaoBinding;
import br.com.selsaren.LP.databinding.TelaImportarLiberacaoBinding;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabLiberacao;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.gui.dialogs.DialogAlerta;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.util.EdgeToEdgeUtil;
import br.com.selsaren.util.ToastUtil;

import java.util.ArrayList;

public class TelaImportarLiberacao extends BaseFieldsAux {
    TelaImportarLiberacaoBinding viewBind;
    ArrayList<Liberacao> listaLiberacao=new ArrayList<>();
    ImportarLiberacaoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
        viewBind = TelaImportarLiberacaoBinding.inflate(getLayoutInflater());
        setContentView(viewBind.getRoot());
        EdgeToEdgeUtil.applyEdgeToEdge(viewBind.rootContainer, viewBind.contentContainer);
        // The gps field read later in importarLiberacao is null-checked there, so an import still
        // runs when no location source is available.
        conectarPlayService(ParametrosLP.getInstance(), null, null);

        // Any exception while building the screen goes to erroFecharActivity with its message
        // rather than reaching the framework.
        try{
            configTela();
        } catch (Exception e) {
            e.printStackTrace();
            erroFecharActivity(e.getMessage());
        }
    }

    private void configTela() {
        setActionBar(getString(R.string.IMPORTACAO_LIBERACAO), getString(R.string.LISTA_IMPORTACAO));
        atualizaLista();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    /**
     * Reloads the whole list from TabLiberacao. The adapter is created only on the first call and
     * keeps the list reference it was given then. On later calls it is only notified of a change.
     */
    private void atualizaLista(){
        listaLiberacao = new TabLiberacao().getAllListLiberacao();

        // A null result and an empty list are treated the same: the RecyclerView is hidden and the
        // listaVazia placeholder is shown.
        boolean vazio= listaLiberacao==null || listaLiberacao.size()==0;

        viewBind.recyclerView.setVisibility( vazio?  View.GONE : View.VISIBLE );
        viewBind.listaVazia.setVisibility( vazio?  View.VISIBLE : View.GONE );

        if (adapter == null) {
            adapter = new ImportarLiberacaoAdapter(this, listaLiberacao);
            viewBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            viewBind.recyclerView.setHasFixedSize(true);
            viewBind.recyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the shared list and context to every view holder it creates. getItemCount returns 0
     * for a null list, so a null result from getAllListLiberacao produces no rows instead of an
     * exception.
     */
    private static class ImportarLiberacaoAdapter extends RecyclerView.Adapter<ViewHolderImportarLiberacao> {
        Context ctx;
        ArrayList<Liberacao> listaLiberacao;

        private ImportarLiberacaoAdapter(Context ctx, ArrayList<Liberacao> lista) {
            this.ctx= ctx;
            this.listaLiberacao= lista;
        }

        @NonNull
        @Override
        public ViewHolderImportarLiberacao onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderImportarLiberacao(ctx,listaLiberacao,ItemImportarLiberacaoBinding.inflate(LayoutInflater.from(ctx), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderImportarLiberacao holder, int position) {
            holder.onBind(position);
        }

        @Override
        public int getItemCount() {
            if (listaLiberacao==null) return 0;
            return listaLiberacao.size();
        }

    }

    private static class ViewHolderImportarLiberacao extends RecyclerView.ViewHolder{
        private final Context ctx;
        private final ArrayList<Liberacao> listaLiberacao;
        private final ItemImportarLiberacaoBinding vb;

        private ViewHolderImportarLiberacao(@NonNull Context ctx, ArrayList<Liberacao> lista,@NonNull ItemImportarLiberacaoBinding vb) {
            super(vb.getRoot());
            this.ctx=ctx;
            this.listaLiberacao=lista;
            this.vb=vb;
        }

        /**
         * Builds each text line with "%s - %s" formats and uses "-" wherever data is absent. For
         * example, observations of "   " trim to length 0 and display "-". Any failure is shown as
         * a toast, so one bad row does not stop the list.
         */
        private void onBind(int position){
            Liberacao liberacao =listaLiberacao.get(position);

            try{
                vb.tvCabecalho.setText(String.format("%s - %s",liberacao.getCodidiv2(),liberacao.getNumedocu()));
                vb.tvDataHora.setText(String.format("%s - %s", liberacao.getData(),liberacao.getHora()));
                vb.tvFrota.setText(String.format("%s - %s - %s", liberacao.getCodiespe(),liberacao.getCodiempr(),liberacao.getNumeequi()));

                // The driver description is queried from TabMotorista on every bind. A null
                // description is shown as "-" beside the driver code.
                String moto=new TabMotorista().getDescricao(liberacao.getCodimoto());
                vb.tvMoto.setText(String.format("%s - %s", liberacao.getCodimoto(),moto==null?"-":moto));

                // The auxiliary is optional. Without a code, the database is not queried and the
                // field is just "-".
                if (liberacao.getCodiauxi()!=null) {
                    String desc=new TabAuxiliar().getDescricao(liberacao.getCodiauxi());
                    vb.tvAuxi.setText(String.format("%s - %s", liberacao.getCodiauxi(), desc == null ? "-" : desc));
                }else
                    vb.tvAuxi.setText("-");

                vb.tvObs.setText(liberacao.getObs() == null || liberacao.getObs().trim().length() == 0 ? "-" : liberacao.getObs());

                // The listener captures the position at bind time. Confirmation and import look
                // the release up again by that index.
                vb.llOpcoes.setOnClickListener(v -> confirmaImportacao(position));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showErro(ctx,e.getMessage());
            }

        }

        /**
         * Builds the confirmation text from the string resource by replacing its placeholders. The
         * equipment appears as codiespe-codiempr-numeequi, for example "1-2-30".
         */
        private void confirmaImportacao(int pos) {
            Liberacao lib=listaLiberacao.get(pos);

            String moto=new TabMotorista().getDescricao(lib.getCodimoto());

            // Fill the @DOCU@, @MOTO@ and @EQUI@ placeholders of the confirmation text
            String txt= ctx.getString(R.string.CONFIRMA_IMPORTACAO_LIBERACAO).
                    replace("@DOCU@",lib.getDiv2docu()).
                    replace("@MOTO@",moto==null?"-":moto).
                    replace("@EQUI@",lib.getCodiespe()+"-"+lib.getCodiempr()+"-"+lib.getNumeequi());


            // The dialog's listener imports the release at the same position.
            new DialogAlerta(ctx,ctx.getString(R.string.G_A000),txt,
                    v -> importarLiberacao(pos), null);
        }

        private void importarLiberacao(int pos) {
            Liberacao lib=listaLiberacao.get(pos);
            // ctx is the activity passed in by atualizaLista, which makes the cast hold. Without
            // gps the location is null and is passed on as null.
            Location loc = ((TelaImportarLiberacao) ctx).gps != null ? ((TelaImportarLiberacao) ctx).gps.getLastLocation() : null;
            try {
                new GravacaoViagem(ctx).gravarDadosLiberacaoImportada(lib, loc);
            } catch (Exception e) {
                // The exception message is appended two lines below the generic recording-error
                // text. The return keeps the success dialog from also opening.
                new DialogAlerta(ctx,ctx.getString(R.string.G_A000),ctx.getString(R.string.G_ERRO_GRAVACAO)+".\n\n"+e.getMessage(),
                        view -> ((TelaImportarLiberacao) ctx).finish());
                return;
            }

            new DialogAlerta(ctx,ctx.getString(R.string.MSG_SUCESSO),ctx.getString(R.string.LIBERACAO_IMPORTADA_SUCESSO),
                    view -> ((TelaImportarLiberacao) ctx).finish());
        }

    }

    /**
     * Back always finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    //region NÃO USADOS ****************************************************************************
    @Override
    protected void tratamentoBtGravar() {}
    @Override
    protected void tratamentoBtGravarFicha() {}

    //endregion
}
