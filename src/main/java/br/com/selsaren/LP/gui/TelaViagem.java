/*
 * Runs the screen for the trip in progress: it loads the trip from the database, shows its header
 * data, and takes the driver through each destination's cycle of departure, arrival, material
 * scanning and closing, and then through the end of the trip. atualizaTela is the hub. It reloads
 * the trip, takes its current destination and rewires the destination card and the buttons for
 * that destination's type and status. Arrival and trip end share one dialog, menuApontar.
 * tipoApontamento records which of them is open, and iConsiste.onResult acts on it after field
 * validation. A result with request code Transmissao.REQUEST_TRANSMISSAO goes to
 * tratamentoRetornoEnvioDados, which also branches on tipoApontamento.
 */
package br.com.selsaren.LP.gui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import androidx.appcompat.app.AlertDialog;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.cadastro.ConsistenciaLP;
import br.com.selsaren.LP.cadastro.GravacaoViagem;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.databinding.MenuApontarChegadaRetornoBinding;
import br.com.selsaren.LP.databinding.MenuApontarResponsavelBinding;
import br.com.selsaren.LP.databinding.TelaViagemBinding;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabEmpresa;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.LP.util.LPConstants;
import br.com.selsaren.LP.util.LPPrefs;
import br.com.selsaren.cadastro.Consistencia;
import br.com.selsaren.cadastro.Field;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.model.BaseFieldsAux;
import br.com.selsaren.model.FieldAux;
import br.com.selsaren.online.Transmissao;
import br.com.selsaren.util.DataHora;
import br.com.selsaren.util.Decimal;
import br.com.selsaren.util.EdgeToEdgeUtil;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal", "SameParameterValue"})
public class TelaViagem extends BaseFieldsAux {
	public final static boolean C_PERMITE_REALIZAR_ENTREGA_SEM_RESERVA = true;
	// Request code for TelaApontamentoMateriais when abrirTelaMateriais starts it.
	// onActivityResult sends results with this code to onActivityResultForEntregaColetaMaterial.
	public final static int ID_RESULT_ACTIVITY_ENTR_COLE = 10;
	// Reloaded from dbViagem on each atualizaTela, so its destination counts and current
	// destination reflect the state saved at that moment.
	FichaViagem fichaViagem = null;
	DBViagem dbViagem = new DBViagem();
	DBDestinos dbDestinos = new DBDestinos();
	LPPrefs lpPrefs;
	AlertDialog dialogApontar;
	MenuApontarChegadaRetornoBinding menuApontar;
	AlertDialog dialogResp;
	MenuApontarResponsavelBinding menuResp;
	FieldAux fieldObs, fieldMedicao, fieldResp;
	// Set only by atualizaTela from fichaViagem. Null means no destination is chosen, and the
	// screen then shows the "define destination" layout.
	FichaDestino destinoAtual;
	TelaViagemBinding vb;
	// 0 means no step is pending. It is set when a dialog opens or after a departure and reset to
	// 0 by the dialog's cancel button. onResume, iConsiste.onResult and
	// tratamentoRetornoEnvioDados branch on it.
	private int tipoApontamento;
	// The possible non-zero values of tipoApontamento.
	private final int C_TIPO_APONTA_ENCERRAMENTO_VIAGEM = 1, C_TIPO_APONTA_CHEGADA = 2, C_TIPO_APONTA_SAIDA = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EdgeToEdgeUtil.setDecorFitsSystemWindows(getWindow());
		vb = TelaViagemBinding.inflate(getLayoutInflater());
		// The dialog bindings are inflated here so that configuraFields can place their roots into
		// the two AlertDialogs.
		menuApontar = MenuApontarChegadaRetornoBinding.inflate(getLayoutInflater());
		menuResp = MenuApontarResponsavelBinding.inflate(getLayoutInflater());
		setContentView(vb.getRoot());
		EdgeToEdgeUtil.applyEdgeToEdge(vb.rootContainer, vb.contentContainer);
		// The order matters: validacaoInicial loads fichaViagem, which configTela reads, and
		// configuraFields builds the dialogs and fields used later. Any exception, including the
		// one for no trip in progress, closes the activity with its message.
		try {
			validacaoInicial();
			configTela();
			configuraFields();
		} catch (Exception e) {
			erroFecharActivity(e.getMessage());
		}
	}

	private void validacaoInicial() throws Exception {
		// A null result means no trip is in progress. The exception thrown here is caught in
		// onCreate.
		fichaViagem = dbViagem.getViagemEmProgresso();
		if (fichaViagem == null) {
			throw new Exception(getString(R.string.NENHUMA_VIAGEM_ANDAMENTO));
		}
	}

	private void configTela() {
		lpPrefs = new LPPrefs(this);
		setActionBar(getString(R.string.VIAGEM), getString(R.string.STATUS_VIAGEM));
		vb.ivConsultaMaterial.setOnClickListener(view -> abrirTelaConsulta(0));
		vb.ivConsultaApontamentos.setOnClickListener(view -> abrirTelaConsulta(1));
		vb.ivEncerramento.setColorFilter(getContext().getResources().getColor(R.color.laranja));
		vb.ivEncerramento.setOnClickListener(view -> consistenciaFinalizarViagem());
		vb.tvDocApp.setText(fichaViagem.getDocumento());
		vb.tvDocSisma.setText(String.format("%s - %s", fichaViagem.getSismaDiv2(), fichaViagem.getSismaDocu()));
		vb.tvDataHora.setText(String.format("%s - %s", fichaViagem.getDataLib(), fichaViagem.getHoraLib()));
		String descEmpresa = (new TabEmpresa().getDescricao(fichaViagem.getSismaDiv2()));
		// A company code with no description shows as "code - -".
		vb.tvEmpresa.setText(String.format("%s - %s", fichaViagem.getSismaDiv2(), (descEmpresa == null ? "-" : descEmpresa)));
		vb.tvFrota.setText(fichaViagem.getFrota());
		vb.tvObs.setText(fichaViagem.getObsLib() == null ? "-" : fichaViagem.getObsLib());
		vb.tvDataHoraSai.setText(String.format("%s - %s", fichaViagem.getDataSai(), fichaViagem.getHoraSai()));
		String dataHoraPrev = "-";
		// The forecast is shown only when a date exists. The hour is then printed as it is.
		if (fichaViagem.getDataPrev() != null) {
			dataHoraPrev = fichaViagem.getDataPrev() + " - " + fichaViagem.getHoraPrev();
		}
		vb.tvDataHoraPrev.setText(dataHoraPrev);
		vb.tvMotoristaSai.setText(String.format("%s - %s", fichaViagem.getCodimotoSai(), new TabMotorista().getDescricao(fichaViagem.getCodimotoSai())));
		String strAux = "-";
		if (fichaViagem.getCodiauxiSai() != null) {
			strAux = String.format("%s - %s", fichaViagem.getCodiauxiSai(), (new TabAuxiliar().getDescricao(fichaViagem.getCodiauxiSai())));
		}
		vb.tvAuxiliarSai.setText(strAux);
		String strMedicao = null;
		if (fichaViagem.getMedicaoSai() != null) {
			// Only the decimal comma is turned into a dot, so a formatted value such as "1234,5"
			// shows as "1234.5".
			strMedicao = Decimal.formatDouble(fichaViagem.getMedicaoSai(), 1).replace(",", ".");
		}
		vb.tvMedicaoSai.setText(fichaViagem.getMedicaoSai() != null ? strMedicao : "-");
		// The compact view copies the text already set on the full view, so these lines must stay
		// after those setText calls.
		vb.tvSimplesDocApp.setText(vb.tvDocApp.getText());
		vb.tvSimplesDocSisma.setText(vb.tvDocSisma.getText());
		vb.tvSimplesEmpresa.setText(vb.tvEmpresa.getText());
		vb.tvSimplesFrota.setText(vb.tvFrota.getText());
		vb.tvSimplesMotorista.setText(vb.tvMotoristaSai.getText());
		vb.ivCaminhao.setColorFilter(getContext().getResources().getColor(R.color.amarelo_1));
		// setChecked runs before the listener is attached, so it fires nothing. performClick then
		// toggles the switch to unchecked and fires the listener with false, so the screen opens
		// with the simple table visible and the complete one hidden.
		vb.switchDetalhe.setChecked(true);
		vb.switchDetalhe.setOnCheckedChangeListener((compoundButton, b) -> {
			vb.tlInfoDetalhesSimples.setVisibility(b ? View.GONE : View.VISIBLE);
			vb.tlInfoDetalhesCompleto.setVisibility(b ? View.VISIBLE : View.GONE);
		});
		vb.switchDetalhe.performClick();
	}

	private void configuraFields() throws Exception {
		personalizacao = new PersonalizacaoTelaCamposLP();
		// Both dialogs are non-cancelable, so only their own buttons close them.
		dialogApontar = new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false).setView(menuApontar.getRoot()).create();
		dialogResp = new androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false).setView(menuResp.getRoot()).create();
		idTela = new int[]{Global.ID_TELA_VIAGEM_ENCERRAMENTO};
		// Loads the field definitions of the trip-closing screen. configField looks fields up here
		// and gets null for any field that is not configured.
		fieldsFicha = new FieldsFicha(this, new DBSqlDDL_LP(), idTela);
		// The responsible field is always created, unlike fieldObs and fieldMedicao, which can be
		// null. That is why the combined-flow code uses it without a null check.
		fieldResp = criarFieldAux(menuResp.fieldResp.tablerow, Global.FIELD_RESPONSAVEL, true, false, false, getString(R.string.LP_RECEBEDOR));
		fieldObs = configField(menuApontar.fieldObs.tablerow, Global.ENCE_OBS);
		fieldMedicao = configField(menuApontar.fieldMedicao.tablerow, Global.ENCE_MEDICAO);
		// Validates the dialog's fields through iConsiste, whose onResult then runs the step
		// selected by tipoApontamento.
		menuApontar.btOk.setOnClickListener(view -> consisteFieldsAux(iConsiste, false));
		menuApontar.btCancel.setOnClickListener(view -> {
			dialogApontar.dismiss();
			// Resetting to 0 lets onResume refresh the screen again and makes onResult a no-op.
			tipoApontamento = 0;
		});
	}

	// Hides the row and returns null when the field is not configured, so every caller null-checks
	// the result.
	private FieldAux configField(View view, int campo) {
		Field field = fieldsFicha.getField(campo);
		if (field == null) {
			view.setVisibility(View.GONE);
			return null;
		} else {
			FieldAux fieldAux = criarFieldAux(field, (TableRow) view);
			/* campo de observação só aparece no encerramento da viagem */
			if (campo == Global.ENCE_OBS) {
				// The field's own row stays hidden. abrirMenuFinalizarViagem shows layoutObs
				// instead, and finalizarViagem reads the text from etObs.
				fieldAux.getRow().setVisibility(View.GONE);
			}
			return fieldAux;
		}
	}


	/* ##################################### ACTIONS GUI ################################################################ */


	private void atualizaTela() {
		// A null trip closes the screen with the "no trip in progress" message.
		fichaViagem = dbViagem.getViagemEmProgresso();
		if (fichaViagem == null) {
			erroFecharActivity(getString(R.string.NENHUMA_VIAGEM_ANDAMENTO));
			return;
		}
		destinoAtual = fichaViagem.getFichaDestinoAtual();
		// These defaults are set on every call because the same views are reused across states.
		// For example, a button hidden in an earlier "awaiting delivery" state becomes visible
		// again here, and the branches below override the defaults.
		vb.includeDestino.llOpcoes.setOnClickListener(v -> exibirOpcoes());
		vb.includeDestino.llOpcoes.setVisibility(View.VISIBLE);
		vb.btChegadaSaida.setVisibility(View.VISIBLE);
		vb.btEntrega.setVisibility(View.GONE);
		vb.btColeta.setVisibility(View.GONE);
		/* destino selecionado */
		if (destinoAtual != null) {
			vb.includeDestino.tvDestino.setText(destinoAtual.getDetalheDestino());
			vb.includeDestino.trQtdMate.setVisibility(View.GONE);
			vb.includeDestino.layoutBody.setVisibility(View.VISIBLE);
			vb.includeDestino.tvAviso.setVisibility(View.GONE);
			vb.includeDestino.viewStatus.setBackgroundColor(getResources().getColor(R.color.verde));
			vb.includeDestino.tvStatusViagem.setText(R.string.EM_TRANSITO);
			/* consiste aguardando chegada  */
			vb.btChegadaSaida.setText(R.string.APONTAR_CHEGADA);
			// The default action for a chosen destination is arrival. The next block overwrites it
			// when the destination is awaiting departure. @DEST@ in the message is replaced by the
			// destination detail.
			vb.btChegadaSaida.setOnClickListener(view -> dialogAlerta(getString(R.string.CONFIRMAR_CHEGADA_DESTINO).replace("@DEST@", destinoAtual.getDetalheDestino()),
					view1 -> abrirMenuChegada(), null));
			/* consiste aguardando saída */
			if (destinoAtual.isAguardandoSaida()) {
				vb.includeDestino.viewStatus.setBackgroundColor(getResources().getColor(R.color.amarelo_1));
				vb.includeDestino.tvStatusViagem.setText(R.string.AGUARDANDO_SAIDA);
				vb.btChegadaSaida.setText(R.string.INICIAR_SAIDA);
				vb.btChegadaSaida.setOnClickListener(view -> dialogAlerta(getString(R.string.CONFIRMAR_PROXIMO_DESTINO).replace("@DEST@", destinoAtual.getDetalheDestino()),
						view1 -> realizarSaida(), null));
			}
			/* consiste tipo de destino*/
			if (destinoAtual.isEntrega()) {
				configuraTelaEntrega();
			} else if (destinoAtual.isColeta()) {
				configuraTelaColeta();
			} else if (destinoAtual.isDeslocamento()) {
				vb.includeDestino.tvTipo.setText(getString(R.string.DESLOCAMENTO));
			} else if (destinoAtual.isEntregaColeta()) {
				configuraTelaEntregaColeta();
			} else {
				vb.includeDestino.tvTipo.setText(getString(R.string.NAO_DEFINIDO));
			}
		} else {
			configuraTelaSemDestino();
		}
	}

	private void configuraTelaSemDestino() {
		// Equal counts, including 0 of 0, mean every destination is finished, so closing the trip
		// is offered. The "define destination" layout below is still set up.
		if (fichaViagem.getQtdDestinos() == fichaViagem.getQtdDestinoFinalizados()) {
			dialogAlerta(getString(R.string.DESTINOS_FINALIZADOS), view -> abrirMenuFinalizarViagem(), null);
		}
		vb.includeDestino.tvDestino.setText(getString(R.string.NAO_DEFINIDO));
		vb.includeDestino.tvAviso.setVisibility(View.VISIBLE);
		vb.includeDestino.layoutBody.setVisibility(View.GONE);
		vb.btChegadaSaida.setText(R.string.DEFINIR_DESTINO);
		vb.btChegadaSaida.setOnClickListener(view -> abrirListaDestinos());
		vb.includeDestino.tvStatusViagem.setText(R.string.AGUARDANDO_NOVO_DESTINO);
	}

	private void configuraTelaEntrega() {
		vb.includeDestino.tvTipo.setText(getString(R.string.ENTREGA));
		vb.includeDestino.trQtdMate.setVisibility(View.VISIBLE);
		// A negative count matches neither branch and leaves tvQtdMateriais with its previous
		// text.
		int qtdMateriaisEnt = destinoAtual.getQtdMateriaisParaEntrega();
		if (qtdMateriaisEnt == 0) {
			vb.includeDestino.tvQtdMateriais.setText(R.string.NENHUM_MATE_INFORMADO);
		} else if (qtdMateriaisEnt > 0) {
			vb.includeDestino.tvQtdMateriais.setText(String.valueOf(qtdMateriaisEnt));
		}
		/* consiste aguardando entrega */
		if (destinoAtual.isAguardandoEntrega()) {
			vb.includeDestino.llOpcoes.setVisibility(View.GONE);
			int qtdMateriaisApontadosEntrega = destinoAtual.getQtdMateriaisApontados();
			vb.btChegadaSaida.setVisibility(View.GONE);
			vb.btEntrega.setVisibility(View.VISIBLE);
			vb.btEntrega.setText(R.string.APONTAR_MATERIAIS);
			vb.btEntrega.setOnClickListener(view -> abrirTelaMateriais());
			// With 2 materials scanned out of 5, @APT@ becomes 2 and @QTD@ becomes 5.
			vb.includeDestino.tvStatusViagem.setText(getString(R.string.STATUS_ENTREGUE)
					.replace("@APT@", String.valueOf(qtdMateriaisApontadosEntrega)).replace("@QTD@", String.valueOf(qtdMateriaisEnt)));
		}
	}

	private void configuraTelaColeta() {
		vb.includeDestino.tvTipo.setText(getString(R.string.COLETA));
		int qtdMateriaisColetados = destinoAtual.getQtdMateriaisColetados();
		if (qtdMateriaisColetados == 0) {
			vb.includeDestino.tvQtdMateriais.setText(R.string.NENHUM_MATE_COLETADO);
		} else if (qtdMateriaisColetados > 0) {
			vb.includeDestino.tvQtdMateriais.setText(String.format("%s %s", getString(R.string.COLETADO_S), qtdMateriaisColetados));
		}
		/* consiste aguardando coleta */
		if (destinoAtual.isAguardandoColeta()) {
			// Here the quantity row appears only while the destination is awaiting collection. The
			// delivery layout always shows it.
			vb.includeDestino.trQtdMate.setVisibility(View.VISIBLE);
			vb.includeDestino.llOpcoes.setVisibility(View.GONE);
			vb.btColeta.setVisibility(View.VISIBLE);
			vb.btChegadaSaida.setVisibility(View.GONE);
			vb.btColeta.setOnClickListener(view -> abrirTelaMateriais());
			vb.btColeta.setText(R.string.COLETAR_MATERIAIS);
			vb.includeDestino.tvStatusViagem.setText(getString(R.string.AGUARDANDO_COLETA));
		}
	}

	private void configuraTelaEntregaColeta() {
		vb.includeDestino.tvTipo.setText(getString(R.string.ENTREGA_COLETA));
		int qtdMateriaisColetados = destinoAtual.getQtdMateriaisColetados();
		int qtdMateriaisEntrega = destinoAtual.getQtdMateriaisParaEntrega();
		int qtdMateriaisEntregues = destinoAtual.getQtdMateriaisApontados();
		// With 3 collected and 1 delivered of 4, the text reads "<COLETADO_S_> 3  |
		// <PARA_ENTREGA_> 1 de 4".
		vb.includeDestino.tvQtdMateriais.setText(String.format("%s %s  |  %s %s de %s", getString(R.string.COLETADO_S_), qtdMateriaisColetados, getString(R.string.PARA_ENTREGA_), qtdMateriaisEntregues, qtdMateriaisEntrega));
		/* consiste aguardando coleta / entrega */
		if (destinoAtual.isAguardandoColetaEntrega()) {
			vb.includeDestino.trQtdMate.setVisibility(View.VISIBLE);
			vb.includeDestino.llOpcoes.setVisibility(View.GONE);
			vb.btChegadaSaida.setText(R.string.FINALIZAR_APONTAMENTO);
			// TIPO_COLETA opens the material screen for collection, TIPO_ENTREGA for delivery. It is started
			// without a result, so the refresh comes from onResume.
			vb.btColeta.setOnClickListener(view -> abrirTelaMaterialColetaEntrega(DBDestinos.TIPO_COLETA));
			vb.btEntrega.setOnClickListener(view -> abrirTelaMaterialColetaEntrega(DBDestinos.TIPO_ENTREGA));
			vb.btEntrega.setVisibility(View.VISIBLE);
			vb.btColeta.setVisibility(View.VISIBLE);
			vb.includeDestino.tvStatusViagem.setText(R.string.AGUARDANDO_ENTREGA_COLETA);
			// The main button finishes the combined flow by asking for the responsible. The field
			// is cleared so that an earlier name is not offered again.
			vb.btChegadaSaida.setOnClickListener(view -> {
				fieldResp.setValorCampo("");
				dialogResp.show();
			});
			// These listeners are rebound on each refresh. consisteEntregaColeta runs only when
			// fieldResp passes validation.
			menuResp.btOk.setOnClickListener(view -> {
				if (!consisteFieldsAux(fieldResp)) {
					return;
				}
				dialogResp.cancel();
				TelaViagem.this.consisteEntregaColeta();
			});
			menuResp.btCancel.setOnClickListener(view -> dialogResp.dismiss());
		}
	}

	// Decides whether a combined destination can be closed. Pending deliveries block the closing.
	// Anything else asks for confirmation and then calls finalizarApontamento.
	private void consisteEntregaColeta() {
		int qtdMateriaisColetados = destinoAtual.getQtdMateriaisColetados();
		int qtdMateriaisEntrega = destinoAtual.getQtdMateriaisParaEntrega();
		int qtdMateriaisEntregues = destinoAtual.getQtdMateriaisApontados();
		boolean entregou = qtdMateriaisEntregues > 0;
		boolean coletou = qtdMateriaisColetados > 0;
		// With 4 materials to deliver and 3 delivered, the pending alert shows and nothing is
		// closed. With 0 to deliver, this check is skipped.
		if (qtdMateriaisEntrega > 0 && (!entregou || qtdMateriaisEntrega != qtdMateriaisEntregues)) {
			dialogAlerta(getString(R.string.ALERTA_ENTREGA_PENDENTE)
					.replace("@QTDT@", String.valueOf(qtdMateriaisEntrega)).replace("@QTDE@", String.valueOf(qtdMateriaisEntregues)));
			return;
		}
		/* consistencia nenhuma entrega / coleta */
		if (!coletou && !entregou) {
			// Neither collected nor delivered: closing is still allowed, but only after the
			// warning is confirmed.
			dialogAlerta(getString(R.string.ALERTA_NENHUM_APONTAMENTO), view -> finalizarApontamento(), null);
			return;
		}
		String mensagem;
		if (coletou && entregou) {
			mensagem = getString(R.string.CONFIRMA_ENTREGA_COLETA_FINALIZADA)
					.replace("@QTDC@", String.valueOf(qtdMateriaisColetados)).replace("@QTDE@", String.valueOf(qtdMateriaisEntregues));
		} else if (coletou) {
			mensagem = getString(R.string.CONFIRMA_COLETA_SEM_ENTREGA)
					.replace("@QTDC@", String.valueOf(qtdMateriaisColetados));
		} else {
			mensagem = getString(R.string.CONFIRMA_ENTREGA_SEM_COLETA)
					.replace("@QTDE@", String.valueOf(qtdMateriaisEntregues));
		}
		dialogAlerta(mensagem, view -> finalizarApontamento(), null);
	}

	// The options dialog currently holds a single item, and the item is matched by its text, not
	// by its index.
	private void exibirOpcoes() {
		ArrayList<String> opcoes = new ArrayList<>();
		String opcaoDestinos = getString(R.string.ALTERAR_CONSULTAR_DESTINOS);
		opcoes.add(opcaoDestinos);
		AlertDialog.Builder dialog = new AlertDialog
				.Builder(this, R.style.AppTheme_AlertDialog)
				.setIcon(R.drawable.bt_informacao)
				.setCancelable(true)
				.setTitle(getString(R.string.G_OPCOES))
				.setItems(opcoes.toArray(new String[0]), (DialogInterface dialoginterface, int i) -> {
					dialoginterface.dismiss();
					/* acao ao clicar na opcao selecionada */
					if (opcoes.get(i).equals(opcaoDestinos)) {
						abrirListaDestinos();
					}
				});
		dialog.create();
		dialog.show();
	}


	/* ############################################ MENU ############################################ */


	private void abrirTelaConsulta(int tipoConsulta) {
		Intent intent;
		// 0 opens the material query. Any other value opens the scan-record query.
		if (tipoConsulta == 0) {
			intent = new Intent(this, ListaConsultaMaterial.class);
		} else {
			intent = new Intent(this, ListaConsultaApontamento.class);
		}
		intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
		startActivity(intent);
	}

	private void abrirListaDestinos() {
		Intent intent = new Intent(getContext(), TelaListaDestinos.class);
		intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
		startActivity(intent);
	}

	private void abrirTelaMateriais() {
		Intent intent = new Intent(getContext(), TelaApontamentoMateriais.class);
		intent.putExtra("EXTRA_ID_DESTINO", destinoAtual.getDocumento());
		intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
		// Started for a result, so the return goes to onActivityResult under
		// ID_RESULT_ACTIVITY_ENTR_COLE.
		startActivityForResult(intent, ID_RESULT_ACTIVITY_ENTR_COLE);
	}

	private void abrirTelaMaterialColetaEntrega(String tipoEntregaColeta) {
		Intent intent = new Intent(getContext(), TelaApontamentoMateriais.class);
		intent.putExtra("EXTRA_ID_DESTINO", destinoAtual.getDocumento());
		intent.putExtra("EXTRA_ID_VIAGEM", fichaViagem.getDocumento());
		intent.putExtra("EXTRA_TIPO_ENTREGA_COLETA", tipoEntregaColeta);
		startActivity(intent);
	}

	private void abrirMenuChegada() {
		// Set before the dialog shows so that onResult performs the arrival step.
		tipoApontamento = C_TIPO_APONTA_CHEGADA;
		menuApontar.tvCabe.setText(R.string.APONTAMENTO_CHEGADA);
		exibirUltimaMedicao();
		// Arrival takes no observation, only the measurement.
		menuApontar.layoutObs.setVisibility(View.GONE);
		if (fieldMedicao != null) {
			fieldMedicao.setValorCampo("");
		}
		dialogApontar.show();
	}

	private void exibirUltimaMedicao() {
		LPPrefs lpPrefs = new LPPrefs(this);
		// The stored last measurement is shown with one decimal as a reference for the new value.
		float ult = lpPrefs.getUltimaMedicao();
		String strMensagem = getString(R.string.ULTIMA_MEDICAO_INFORMADA).replace("@MEDI@", Decimal.formatDouble(ult, 1));
		menuApontar.tvLastMedicao.setText(strMensagem);
	}

	// Marks the destination as in progress and records the last stored measurement with the
	// current date and time as its start. Errors are shown, but the screen is still refreshed.
	// tipoApontamento becomes SAIDA so that tratamentoRetornoEnvioDados shows the departure
	// message and closes the screen.
	private void realizarSaida() {
		try {
			atualizaStatusDestino(DBDestinos.STATUS_EM_PROGRESSO);
			// atualizaStatusDestino reports its own errors without throwing, so this line runs
			// even when the status update fails.
			dbDestinos.atualizaDataHoraMediInicial(getContext(), destinoAtual.getDocumento(), String.valueOf(lpPrefs.getUltimaMedicao()), DataHora.getDataAtual(), DataHora.getHoraAtual(false));
		} catch (Exception e) {
			exibirAlerta(e.getMessage());
		}
		atualizaTela();
		tipoApontamento = C_TIPO_APONTA_SAIDA;
		new PersonalizacaoTelaCamposLP().acaoAposGravarRegistro(getActivity(), false);
	}

	// Shows any failure in an error dialog and does not throw, so callers continue after an error.
	private void atualizaStatusDestino(String statusDestino) {
		try {
			dbDestinos.atualizaStatusDestino(getContext(), destinoAtual.getDocumento(), statusDestino);
		} catch (Exception e) {
			dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
		}
	}

	// Same error handling as atualizaStatusDestino.
	private void atualizaResponsavel(String responsavel) {
		try {
			dbDestinos.atualizaResponsavel(getContext(), destinoAtual.getDocumento(), responsavel);
		} catch (Exception e) {
			dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
		}
	}

	private void abrirMenuFinalizarViagem() {
		// Set before the dialog shows so that onResult performs the trip end.
		tipoApontamento = C_TIPO_APONTA_ENCERRAMENTO_VIAGEM;
		menuApontar.tvCabe.setText(R.string.ENCERRAMENTO_VIAGEM);
		exibirUltimaMedicao();
		// The observation input appears only when the observation field is configured, and it is
		// cleared each time the dialog opens.
		if (fieldObs != null) {
			menuApontar.layoutObs.setVisibility(View.VISIBLE);
			menuApontar.etObs.setText("");
		}
		if (fieldMedicao != null) {
			fieldMedicao.setValorCampo("");
		}
		dialogApontar.show();
	}


	/* ############################################ CONTROLE ############################################ */


	private void executarApontamentoChegada() {
		// Records the arrival with its date, time and measurement, then moves the destination to
		// the next status for its type. A storage failure here stops the flow and leaves the
		// dialog open.
		boolean sucesso = true;
		// Parsed outside the try, so a blank or non-numeric value throws here. This relies on
		// consisteFieldsAux having validated the field before onResult. Without the measurement
		// field, the last stored measurement is kept, as the departure does.
		float medicao = fieldMedicao == null ? lpPrefs.getUltimaMedicao() : Float.parseFloat(fieldMedicao.getValorCampo());
		try {
			dbDestinos.atualizaDataHoraFinal(getContext(), destinoAtual.getDocumento(), String.valueOf(medicao), DataHora.getDataAtual(), DataHora.getHoraAtual(false));
		} catch (Exception e) {
			sucesso = false;
			exibirAlerta(e.getMessage());
		}
		if (sucesso) {
			// -1000 is a no-message marker. Any negative value skips the alert below and runs the
			// after-save action directly.
			int resIdMensagem = -1000;
			try {
				// Status per destination type: a trip segment (deslocamento) is closed at once
				// as finished, since it has no materials. A collection, a delivery and a combined one
				// each wait in their own status until materials are scanned.
				if (destinoAtual.isDeslocamento()) {
					atualizaStatusDestino(DBDestinos.STATUS_FINALIZADO);
					resIdMensagem = -1000;
					// finalizarApontamento clears the current destination, so the refresh that
					// follows shows the no-destination state or offers closing the trip.
					finalizarApontamento();
					atualizaTela();
				} else if (destinoAtual.isColeta()) {
					atualizaStatusDestino(DBDestinos.STATUS_AGUARDANDO_COLETA);
					resIdMensagem = R.string.LEITURA_COLETA_NECESSARIA;
				} else if (destinoAtual.isEntrega()) {
					atualizaStatusDestino(DBDestinos.STATUS_AGUARDANDO_ENTREGA);
					resIdMensagem = R.string.LEITURA_ENTREGA_NECESSARIA;
				} else if (destinoAtual.isEntregaColeta()) {
					atualizaStatusDestino(DBDestinos.STATUS_AGUARDANDO_ENTREGA_COLETA);
					resIdMensagem = R.string.LEITURA_ENTREGA_COLETA_NECESSARIA;
					atualizaTela();
				}
			} catch (Throwable e) {
				// On any throwable, the measurement is still stored, the dialog closed and the
				// after-save action run before the error is passed on.
				lpPrefs.setUltimaMedicao(medicao);
				dialogApontar.dismiss();
				new PersonalizacaoTelaCamposLP().acaoAposGravarRegistro(getActivity(), false);
				throw e;
			}
			// The stored value becomes the start measurement of the next departure in
			// realizarSaida and the reference shown by exibirUltimaMedicao.
			lpPrefs.setUltimaMedicao(medicao);
			dialogApontar.dismiss();
			if (resIdMensagem >= 0) {
				// For destinations that need scanning, the alert names the reading required, and
				// confirming it runs the after-save action through onClickListenerEnvioDados.
				dialogAlerta(getString(resIdMensagem), onClickListenerEnvioDados);
			} else {
				new PersonalizacaoTelaCamposLP().acaoAposGravarRegistro(getActivity(), false);
			}
		}
	}

	/* se houver materiais pendentes de entrega, resetar os materiais, o status e fotos */
	private void finalizarApontamento() {
		boolean sucesso = true;
		try {
			DBMateriais dbMateriais = new DBMateriais();
			ArrayList<MaterialDestino> aMaterialDest = dbMateriais.getMateriaisNaoEntreguesByViagemDestino(fichaViagem);
			/* processo para eliminar as fotos dos materiais que não foram entregues */
			if (aMaterialDest != null && aMaterialDest.size() > 0) {
				DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
				for (MaterialDestino materialDestino : aMaterialDest) {
					dbFoto.eliminarRegistro(Global.FICHA_MATERIAL_VIAGEM, Long.parseLong(materialDestino.getDocumento()), LPConstants.ID_FOTO_TIPO_ENTREGA);
				}
			}
			// The reset runs before the re-indexing, so the documents are indexed from the
			// materials' reset state.
			dbMateriais.resetarMateriaisNaoEntreguesByViagemDestino(this, fichaViagem);
			dbMateriais.indexarDocumentosByMaterial(this, fichaViagem);
			// atualizaResponsavel and atualizaStatusDestino report their own errors and never
			// throw, so sucesso stays true even if they fail. Only the combined flow asks for the
			// responsible; any other destination gets none, not the name typed for an earlier one.
			atualizaResponsavel(destinoAtual.isAguardandoColetaEntrega() ? fieldResp.getValorCampo() : "");
			atualizaStatusDestino(DBDestinos.STATUS_FINALIZADO);
			// An empty id clears the trip's current destination, so the next atualizaTela takes
			// the no-destination branch.
			dbViagem.atualizaDestinoAtual(getContext(), "", fichaViagem.getDocumento());
		} catch (Exception e) {
			sucesso = false;
			dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
		}
		if (sucesso) {
			// The counts come from the trip as it was last loaded. When destinations remain, the
			// alert leads to the destination list. Otherwise the refresh lets
			// configuraTelaSemDestino offer closing the trip.
			if (fichaViagem.getQtdDestinos() != fichaViagem.getQtdDestinoFinalizados()) {
				dialogAlerta(getString(R.string.APONTAMENTO_CHEGADA_REALIZADO), view -> abrirListaDestinos());
			} else {
				atualizaTela();
			}
		}
	}

	// Without the measurement field no return measurement is set. The dialog stays open on
	// failure, so the user can retry.
	private void finalizarViagem() {
		if (fieldMedicao != null) {
			fichaViagem.setMedicaoRet(fieldMedicao.getValorCampo());
		}
		if (fieldObs != null) {
			fichaViagem.setObsRet(menuApontar.etObs.getText().toString());
		}
		boolean sucesso = true;
		try {
			// GravacaoViagem stores the trip end with the return measurement and observation set
			// just above.
			GravacaoViagem gravacaoViagem = new GravacaoViagem(this);
			gravacaoViagem.finalizarViagem(fichaViagem);
		} catch (Exception e) {
			sucesso = false;
			dialogErro(getString(R.string.G_ERRO_GRAVACAO) + "\n\n" + e.getMessage());
		}
		if (sucesso) {
			dialogApontar.dismiss();
			new PersonalizacaoTelaCamposLP().acaoAposGravarRegistro(getActivity(), false);
		}
	}

	public void consistenciaFinalizarViagem() {
		// Both branches open the same closing dialog. Only the warning differs, depending on
		// whether any destination is still unfinished.
		if (fichaViagem.getQtdDestinos() != fichaViagem.getQtdDestinoFinalizados()) {
			dialogAlerta(getString(R.string.ALERTA_DESTINOS_PENTENTES), view -> abrirMenuFinalizarViagem(), null);
		} else {
			dialogAlerta(getString(R.string.DESTINOS_FINALIZADOS), view -> abrirMenuFinalizarViagem(), null);
		}
	}


	/* ############################################ INTERFACE DE REGISTROS/FIELDS ############################################ */


	BaseFieldsAux.IConsisteFieldsAux iConsiste = new BaseFieldsAux.IConsisteFieldsAux() {
		@Override
		public Consistencia getClasseConsistencia() {
			return new ConsistenciaLP(TelaViagem.this.getContext());
		}

		@Override
		public void onResult() {
			if (tipoApontamento == C_TIPO_APONTA_ENCERRAMENTO_VIAGEM) {
				finalizarViagem();
			} else if (tipoApontamento == C_TIPO_APONTA_CHEGADA) {
				executarApontamentoChegada();
			}
		}
	};


	/* ############################################ INTERFACE ############################################ */


	@Override
	protected void onResume() {
		super.onResume();
		// During a trip end the refresh is skipped. Once the end is saved, reloading could find no
		// trip in progress and close the screen with an error before tratamentoRetornoEnvioDados
		// shows its message.
		if (tipoApontamento != C_TIPO_APONTA_ENCERRAMENTO_VIAGEM) {
			atualizaTela();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly, with no confirmation.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Material scanning results and data-transmission results are handled here. All other
		// codes go to the base class.
		if (requestCode == ID_RESULT_ACTIVITY_ENTR_COLE) {
			onActivityResultForEntregaColetaMaterial(resultCode);
		} else if (requestCode == Transmissao.REQUEST_TRANSMISSAO) {
			tratamentoRetornoEnvioDados();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/* Retorno do Envio de Dados */
	public void tratamentoRetornoEnvioDados() {
		// Trip end and departure each show a message and then close the screen. Arrival only
		// refreshes. With type 0 nothing happens.
		if (tipoApontamento == C_TIPO_APONTA_ENCERRAMENTO_VIAGEM) {
			dialogAlerta(getString(R.string.VIAGEM_FINALIZADA), view -> finish());
		} else if (tipoApontamento == C_TIPO_APONTA_CHEGADA) {
			/* nenhuma mensagem após o apontamento de chegada; a tela passa ao novo status */
			atualizaTela();
		} else if (tipoApontamento == C_TIPO_APONTA_SAIDA) {
			dialogAlerta(getString(R.string.SAIDA_INICIALIZADA_SUCESSO), view -> finish());
		}
	}

	// The base class save buttons have no action on this screen.
	@Override
	protected void tratamentoBtGravar() {
	}

	@Override
	protected void tratamentoBtGravarFicha() {
	}

	// A delivery or collection result closes the destination, except in the combined flow, which
	// closes through the responsible dialog. Other result codes are ignored.
	protected void onActivityResultForEntregaColetaMaterial(int resultCode) {
		if (resultCode == LPConstants.RESULT_ENTREGA_REALIZADA) {
			if (!destinoAtual.isAguardandoColetaEntrega()) {
				finalizarApontamento();
			}
		} else if (resultCode == LPConstants.RESULT_COLETA_REALIZADA) {
			if (!destinoAtual.isAguardandoColetaEntrega()) {
				finalizarApontamento();
			}
		}
	}

	// Used as the confirm action of the post-arrival alert, so the after-save action runs only
	// once the user confirms the message.
	private final View.OnClickListener onClickListenerEnvioDados = v -> {
		PersonalizacaoTelaCamposLP personalizacaoTelaCamposLP = new PersonalizacaoTelaCamposLP();
		personalizacaoTelaCamposLP.acaoAposGravarRegistro(getActivity(), false);
	};
}
