/*
 * Maps the numeric field codes of the travel-form screens to the lookup tables that search and
 * validate them, and builds two small helper values. The int constants fall into separate groups
 * whose numbers overlap across groups (form indices 0 to 4, table codes 1 to 18), so a value only
 * means something within its own group. getTabelaPesquisa and getTabelaConsistencia each take one
 * field code and return a new Tabela on every call, or null when no branch matches. The date check
 * delegates to DataHora, and the collector label reads its values through DBConfiguracao.
 */
package br.com.selsaren.LP;

import android.content.Context;

import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.table.TabEmpresa;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.LP.table.TabEspecie;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.LP.table.TabPesquisaDestino;
import br.com.selsaren.LP.table.TabResponsavel;
import br.com.selsaren.LP.table.TabTipoDoc;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.DataHora;

public class Global {
	/**
	 * Form indices start at zero, while the table codes below start at one, so the two groups
	 * share the values 1 to 4.
	 */
	public static final int FICHA_VIAGEM_LIBERACAO = 0;
	public static final int FICHA_VIAGEM_SAIDA = 1;
	public static final int FICHA_VIAGEM_ENCERRAMENTO = 2;
	public static final int FICHA_DESTINO_VIAGEM = 3;
	public static final int FICHA_MATERIAL_VIAGEM = 4;

	public static final int CONFIGURACAO = 1;
	public static final int USUARIO = 2;
	public static final int EMPRESA = 3;
	public static final int TIPO_DOCUMENTO = 4;
	public static final int DESTINO = 5;
	public static final int MOTORISTA = 6;
	public static final int AUXILIAR = 7;
	public static final int LIBERACAO = 8;
	public static final int ESPECIE = 9;
	public static final int FROTA_PROPRIA = 10;
	public static final int FROTA_PROPRIA_DESC = 11;

	public static final int CONFIGTELA_VIAGEM_LIBERACAO = 12;
	public static final int CONFIGCAMPO_VIAGEM_LIBERACAO = 13;

	public static final int CONFIGTELA_VIAGEM_SAIDA = 14;
	public static final int CONFIGCAMPO_VIAGEM_SAIDA = 15;

	public static final int CONFIGTELA_VIAGEM_ENCERRAMENTO = 16;
	public static final int CONFIGCAMPO_VIAGEM_ENCERRAMENTO = 17;
	
	public static final int RESPONSAVEL = 18;

	public static final int ID_TELA_VIAGEM_LIBERACAO = 105;
	public static final int ID_TELA_VIAGEM_SAIDA = 106;
	public static final int ID_TELA_VIAGEM_ENCERRAMENTO = 107;

	/**
	 * Generic lookup field codes sit in the 700 range; the LIBE, SAID and ENCE codes below use the
	 * 6300, 6400 and 6500 ranges.
	 */
	public static final int FIELD_DESTINO = 700;
	public static final int FIELD_AUXILIAR = 701;
	public static final int FIELD_EMPRESA = 702;
	public static final int FIELD_MOTORISTA = 703;
	public static final int FIELD_TIPO_DOC = 704;
	public static final int FIELD_LIBERACAO = 705;
	public static final int FIELD_PESQ_DEST = 706;
	public static final int FIELD_TIPO_DOCU = 707;
	public static final int FIELD_RESPONSAVEL = 708;
	public static final int FIELD_DOC = 709;

	public static final int LIBE_CODIEMPR_DOC = 6300;
	public static final int LIBE_CODIMOTO = 6301;
	public static final int LIBE_CODIAUXI = 6302;
	public static final int LIBE_CODIESPE = 6303;
	public static final int LIBE_CODIEMPR = 6304;
	public static final int LIBE_NUMEEQUI = 6305;
	public static final int LIBE_OBS = 6306;
	public static final int SAID_CODIDEST = 6400;
	public static final int SAID_CODIMOTO = 6401;
	public static final int SAID_CODIAUXI = 6402;
	public static final int SAID_MEDICAO = 6403;
	public static final int SAID_DATA_PREV = 6404;
	public static final int SAID_HORA_PREV = 6405;
	public static final int SAID_CODIESPE = 6406;
	public static final int SAID_CODIEMPR = 6407;
	public static final int SAID_NUMEEQUI = 6408;
	public static final int ENCE_MEDICAO = 6500;
	public static final int ENCE_OBS = 6501;
	
	/**
	 * Several codes share one table: for example, both FIELD_DESTINO 700 and SAID_CODIDEST 6400
	 * give a TabDestino. Only FIELD_TIPO_DOCU 707, not FIELD_TIPO_DOC 704, reaches TabTipoDoc. The
	 * literal key 1000000 yields TabUsuario. Codes with no branch, such as FIELD_EMPRESA 702,
	 * return null, so callers must check the result.
	 */
	public static Tabela getTabelaPesquisa(int idField) {
		if (idField == FIELD_DESTINO || idField == SAID_CODIDEST) {
			return new TabDestino();
		} else if (idField == FIELD_AUXILIAR || idField == LIBE_CODIAUXI || idField == SAID_CODIAUXI) {
			return new TabAuxiliar();
		} else if (idField == FIELD_MOTORISTA || idField == LIBE_CODIMOTO || idField == SAID_CODIMOTO) {
			return new TabMotorista();
		} else if (idField == LIBE_CODIEMPR_DOC || idField == LIBE_CODIEMPR || idField == SAID_CODIEMPR) {
			return new TabEmpresa();
		} else if (idField == FIELD_TIPO_DOCU) {
			return new TabTipoDoc();
		} else if (idField == LIBE_CODIESPE || idField == SAID_CODIESPE) {
			return new TabEspecie();
		} else if (idField == FIELD_PESQ_DEST) {
			return new TabPesquisaDestino();
		} else if (idField == FIELD_RESPONSAVEL) {
			return new TabResponsavel();
		} else if (idField == LIBE_NUMEEQUI || idField == SAID_NUMEEQUI) {
			return new TabEquipamento();
		} else if (idField == 1000000) {
			// Chave de pesquisa de usuario
			return new TabUsuario();
		} else {
			return null;
		}
	}

	/**
	 * Uses the same mapping as getTabelaPesquisa, except that FIELD_PESQ_DEST and the key 1000000
	 * have no branch here and return null. Those fields can be searched but get no consistency
	 * table.
	 */
	public static Tabela getTabelaConsistencia(int idField) {
		if (idField == FIELD_DESTINO || idField == SAID_CODIDEST) {
			return new TabDestino();
		} else if (idField == FIELD_AUXILIAR || idField == LIBE_CODIAUXI || idField == SAID_CODIAUXI) {
			return new TabAuxiliar();
		} else if (idField == FIELD_MOTORISTA || idField == LIBE_CODIMOTO || idField == SAID_CODIMOTO) {
			return new TabMotorista();
		} else if (idField == LIBE_CODIEMPR_DOC || idField == LIBE_CODIEMPR || idField == SAID_CODIEMPR) {
			return new TabEmpresa();
		} else if (idField == FIELD_TIPO_DOCU) {
			return new TabTipoDoc();
		} else if (idField == LIBE_CODIESPE || idField == SAID_CODIESPE) {
			return new TabEspecie();
		} else if (idField == FIELD_RESPONSAVEL) {
			return new TabResponsavel();
		} else if (idField == LIBE_NUMEEQUI || idField == SAID_NUMEEQUI) {
			return new TabEquipamento();
		} else {
			return null;
		}
	}

	/**
	 * Informa se a data e hora da ficha que sera gravada e mais recente que a data/hora
	 * da ficha que ja esta gravada (igual nao vale!).
	 */
	public static boolean consisteDataHoraGravacaoFicha(String dataFichaAnterior, String horaFichaAnterior, String dataNovaFicha, String horaNovaFicha) {
		int diferencaDataHora = DataHora.comparaDataHora(dataFichaAnterior, horaFichaAnterior, dataNovaFicha, horaNovaFicha);
		
		// Only a result of exactly 1 counts as valid; any other value returned by comparaDataHora
		// gives false.
		return diferencaDataHora == 1;
	}
	
	/**
	 * Exibe as informacoes do numero do coletor 
	 */
	public static String getLabelColetor(Context ctx) {
		// A new DBConfiguracao is built on every call, so the collector number and IMEI are read
		// again each time the label is requested.
		DBConfiguracao dbConfig = new DBConfiguracao(new DBSqlDDL_LP());
		String label = ctx.getString(R.string.G_COLETOR);

		// replace swaps every occurrence of the placeholder, and a resource string without the
		// placeholder passes through unchanged.
		label = label.replace("@COLETOR@", dbConfig.getNumeroColetor());
		label = label.replace("@IMEI@", dbConfig.getIMEI());

		return label; 
	}
}
