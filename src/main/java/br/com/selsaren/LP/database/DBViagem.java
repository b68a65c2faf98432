/*
 * Stores trip sheets in one SQLite table: each row holds a liberação, then saída and return data,
 * plus GPS, send status and a text key. A liberação typed on the device or imported is first
 * turned into ContentValues by getContentValuesFromLiberacaoDigitada or
 * getContentValuesFromLiberacaoImportada, which also set the instance fields the key is built
 * from. inserir then writes the row, builds CHAVE from collector, documento, date and time, and
 * writes it back, so both calls must run on the same instance in that order. Later calls move the
 * sheet forward (finalizarViagem), pack unsent rows for transmission
 * (recuperaEstruturaFichaTransmissao) or delete trips together with their destinos, materiais and
 * photos. The static start time, last-save time and chave are shared by every instance.
 */
package br.com.selsaren.LP.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.Versao;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.Frota;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.DataHora;
import br.com.selsaren.util.Global;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Queries use the sql connection and tabela inherited from DBTab; every public constructor ends in
 * the DBTab constructor with DB_VIAGEM as the table.
 */
public class DBViagem extends DBTab {

	public static final String					DB_VIAGEM	= "DB_VIAGEM";
	public static final String	    FLD_COLETOR	= "COLETOR";
	public static final String	    FLD_DOCUMENTO	= "DOCUMENTO";
	public static final String	    FLD_CHAVE	= "CHAVE";
	public static final String	    FLD_CODIUSUA	= "CODIUSUA";
	public static final String	    FLD_TIPO_FICHA	= "TIPO_FICHA";

	public static final String		FLD_ORIGEM_LIB	= "ORIGEM_LIB";
	public static final String		FLD_DATA_LIB	= "DATA_LIB";
	public static final String		FLD_HORA_LIB	= "HORA_LIB";
	/**
	 * Values stored in ORIGEM_LIB: 1 is set by getContentValuesFromLiberacaoImportada, 2 is passed
	 * by getContentValuesFromLiberacaoDigitada.
	 */
	public static final String		ORIGEM_LIBE_IMPORTADO	= "1";
	public static final String		ORIGEM_LIBE_CADASTRADO	= "2";
	public static final String FLD_SISMA_DIV2 = "SISMA_DIV2";
	public static final String FLD_SISMA_DOCU = "SISMA_DOCU";
	public static final String FLD_SISMA_DIV2DOCU = "SISMA_DIV2DOCU";
	public static final String	    FLD_IDEQUI	= "IDEQUI";
	public static final String	    FLD_CODIESPE	= "CODIESPE";
	public static final String	    FLD_CODIEMPR	= "CODIEMPR";
	public static final String	    FLD_NUMEEQUI	= "NUMEEQUI";
	public static final String FLD_CODIMOTO_LIB = "CODIMOTO_LIB";
	public static final String FLD_CODIAUXI_LIB = "CODIAUXI_LIB";
	public static final String FLD_OBS_LIB = "OBS_LIB";

	public static final String FLD_DATA_SAI = "DATA_SAI";
	public static final String FLD_HORA_SAI = "HORA_SAI";
	public static final String FLD_MEDICAO_SAI = "MEDICAO_SAI";
	public static final String	     FLD_CODIMOTO_SAI	= "CODIMOTO_SAI";
	public static final String	     FLD_CODIAUXI_SAI	= "CODIAUXI_SAI";
	public static final String FLD_DATA_PREV = "DATA_PREV";
	public static final String FLD_HORA_PREV = "HORA_PREV";

	public static final String FLD_MEDICAO_RET = "MEDICAO_RET";
	public static final String FLD_DATA_RET = "DATA_RET";
	public static final String FLD_HORA_RET = "HORA_RET";
	public static final String FLD_OBS_RET = "OBS_REG";

	public static final String FLD_DESTINO_ATUAL = "DESTINO_ATUAL";

	/**
	 * Column list given to DBTab by the constructors that take no column array; it ends with the
	 * GPS columns and the FLD_ENVIO and FLD_VALIDA columns inherited from DBTab.
	 */
	public static final String[] COLUNAS =
	{
		FLD_DOCUMENTO,
		FLD_COLETOR,
	    FLD_CHAVE,
	    FLD_CODIUSUA,
	    FLD_TIPO_FICHA,

	    FLD_ORIGEM_LIB,
	    FLD_DATA_LIB,
	    FLD_HORA_LIB,
	    FLD_SISMA_DIV2,
	    FLD_SISMA_DOCU,
	    FLD_SISMA_DIV2DOCU,
	    FLD_IDEQUI,
	    FLD_CODIESPE,
	    FLD_CODIEMPR,
	    FLD_NUMEEQUI,
	    FLD_CODIMOTO_LIB,
	    FLD_CODIAUXI_LIB,
	    FLD_OBS_LIB,

	    FLD_DATA_SAI,
	    FLD_HORA_SAI,
	    FLD_MEDICAO_SAI,
	    FLD_CODIMOTO_SAI,
	    FLD_CODIAUXI_SAI,
	    FLD_DATA_PREV,
	    FLD_HORA_PREV,

	    FLD_MEDICAO_RET,
	    FLD_DATA_RET,
	    FLD_HORA_RET,
	    FLD_OBS_RET,

	    FLD_DESTINO_ATUAL,
	    DBTab.FLD_GPS_DATA,
	    DBTab.FLD_GPS_HORA,
	    DBTab.FLD_GPS_PRECISAO,
	    DBTab.FLD_GPS_PROVEDOR,
	    DBTab.FLD_GPS_LATITUDE,
	    DBTab.FLD_GPS_LONGITUDE,
	    FLD_ENVIO,
	    FLD_VALIDA
	};

	/**
	 * DOCUMENTO is an autoincrement key, so the row id returned by an insert is the documento that
	 * inserir puts into CHAVE. SQLite does not enforce the declared VARCHAR2 and INTEGER lengths.
	 */
	public static final String SCRIPT_DB_VIAGEM = "CREATE TABLE " + DB_VIAGEM + " ( " +
	                                              FLD_DOCUMENTO + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
	                                              FLD_COLETOR + " VARCHAR2(5),   " +
	                                              FLD_CHAVE + " VARCHAR2(25),  " +
	                                              FLD_CODIUSUA + " VARCHAR2(10),  " +
	                                              FLD_TIPO_FICHA +" VARCHAR2(2),   "+

	                                              FLD_ORIGEM_LIB +" VARCHAR2(1),   "+
	                                              FLD_DATA_LIB +" VARCHAR2(10),  "+
	                                              FLD_HORA_LIB +" VARCHAR2(10),  "+
	                                              FLD_SISMA_DIV2 +" VARCHAR2(5),   "+
	                                              FLD_SISMA_DOCU +" INTEGER(9),    "+
	                                              FLD_SISMA_DIV2DOCU +" VARCHAR2(20),  "+
	                                              FLD_IDEQUI +" INTEGER(5),    "+
	                                              FLD_CODIESPE +" INTEGER(5),    "+
	                                              FLD_CODIEMPR +" VARCHAR2(5),   "+
	                                              FLD_NUMEEQUI +" VARCHAR2(10),  "+
	                                              FLD_CODIMOTO_LIB +" VARCHAR2(10),  "+
	                                              FLD_CODIAUXI_LIB +" VARCHAR2(10),  "+
	                                              FLD_OBS_LIB + " VARCHAR2(500), "+

	                                              FLD_DATA_SAI +" VARCHAR2(10),  "+
	                                              FLD_HORA_SAI +" VARCHAR2(10),  "+
	                                              FLD_MEDICAO_SAI +" VARCHAR2(15),  "+
	                                              FLD_CODIMOTO_SAI +" VARCHAR2(10),  "+
	                                              FLD_CODIAUXI_SAI +" VARCHAR2(10),  "+
	                                              FLD_DATA_PREV +" VARCHAR2(10),  "+
	                                              FLD_HORA_PREV +" VARCHAR2(10),  "+

	                                              FLD_MEDICAO_RET +" VARCHAR2(15),  "+
	                                              FLD_DATA_RET +" VARCHAR2(10),  "+
	                                              FLD_HORA_RET +" VARCHAR2(10),  "+
	                                              FLD_OBS_RET + " VARCHAR2(500), "+

	                                              FLD_DESTINO_ATUAL + " VARCHAR2(5), "+
	                                              DBTab.DEFINICAO_COLUNAS_ENVIO + ", " +
	                                              DBTab.DEFINICAO_COLUNAS_GPS +
	                                              ");";

	/**
	 * Date and time of the last liberação built, starting at class load time;
	 * getContentValuesForLiberacao overwrites them and getContentValuesFromLiberacaoDigitada
	 * checks a new sheet's time against them.
	 */
	private static String data_ultima_gravacao = DataHora.getDataAtual();
	private static String hora_ultima_gravacao = DataHora.getHoraAtual(false);

	/**
	 * Start date and time of the sheet being built, shared by all instances; novaFicha resets them
	 * to now.
	 */
	public static String dataInicial;
	public static String horaInicial;
	/**
	 * Key of the last insert, set by inserir and read by atualizarChave; being static, it is
	 * shared by every instance.
	 */
	public static String chave = null;

	/**
	 * Rebuilds from a parcel without reading it: a fresh instance is opened on the default
	 * connection, so tipoFicha and the key fields are not carried over.
	 */
	public static final Parcelable.Creator<DBViagem> CREATOR = new Parcelable.Creator<DBViagem>()
	{
		@Override
		public DBViagem createFromParcel(Parcel in)
		{
			return new DBViagem();
		}

		@Override
		public DBViagem[] newArray(int size)
		{
			return new DBViagem[size];
		}
	};

	/**
	 * Called at the start of both liberação builders; the time it sets becomes the date and time
	 * part of the CHAVE.
	 */
	public static void novaFicha()
	{
		dataInicial = DataHora.getDataAtual();
		horaInicial = DataHora.getHoraAtual(false);
	}

	/**
	 * Selects the tipo ficha that recuperaEstruturaFichaTransmissao queries; it stays 0 until
	 * setTipoFicha is called.
	 */
	private int tipoFicha;
	/**
	 * Inputs for configuraChave, filled by getContentValuesForLiberacao; they must be set on this
	 * instance before inserir, since configuraChave calls substring on keyData and keyHora.
	 */
	private String keyColetor;
	private String keyData;
	private String keyHora;

	private DBViagem( DBConnection sql, String tabela, String[] colunas)
	{
		super(sql, tabela, colunas);
	}
	
	public DBViagem(DBConnection sql, String[] colunas)
	{
		this(sql, DB_VIAGEM, colunas);
	}

	/**
	 * Used by the no-argument constructor and CREATOR; gets the connection from
	 * DBConnection.getInstance with the LP DDL.
	 */
	private DBViagem(String[] colunas)
	{
		this(DBConnection.getInstance(new DBSqlDDL_LP()), DB_VIAGEM, colunas);
	}

	private DBViagem(Parcel in)
	{
		super(in);
	}


	public DBViagem(DBConnection sql)
	{
		this(sql, COLUNAS);
	}

	public DBViagem()
	{
		this(COLUNAS);
	}

	/**
	 * Set this before recuperaEstruturaFichaTransmissao; there only the saída and encerramento
	 * values lead to a query.
	 */
	public void setTipoFicha(int tipoFicha)
	{
		this.tipoFicha = tipoFicha;
	}

	/**
	 * Inserts the row, then builds CHAVE from the new documento and writes it back to the same
	 * row. Returns the documento only when that second update changed at least one row, otherwise
	 * -1.
	 */
	public long inserir(ContentValues valores)
	{
	    long doc = super.inserir(valores);

	    // When the insert fails, chave keeps the value from the previous insert.
	    if (doc != -1)
            DBViagem.chave = configuraChave(doc);

        if (atualizarChave(doc) > 0)
            return doc;

        return -1;
	}

	/**
	 * Joins the collector padded with zeros to 3 digits, the documento padded to 9, then day,
	 * month, year, hour and minute cut from keyData and keyHora. With collector 7 and documento 42
	 * the key starts 007000000042. The offsets expect a two-digit day at 0-1, month at 3-4 and
	 * year from 6, and hour at 0-1 with minutes from 3.
	 */
	private String configuraChave(long documento)
	{
        String coletor, codigo, dia, mes, ano;

        coletor = Global.formatString(this.keyColetor, "0", 3, Global.PREENCHER_ESQUERDA);
        codigo = Global.formatString(String.valueOf(documento), "0", 9, Global.PREENCHER_ESQUERDA);
		dia = this.keyData.substring(0, 2);
		mes = this.keyData.substring(3, 5);
		ano = this.keyData.substring(6);
		String hora = this.keyHora.substring(0, 2);
		String minuto = this.keyHora.substring(3);


		return  coletor + codigo + dia + mes + ano + hora + minuto;
	}

	/**
	 * Writes the static chave into the row whose DOCUMENTO equals codigo and returns the number of
	 * rows changed.
	 */
	private int atualizarChave(long codigo)
	{
		ContentValues cv = new ContentValues();
		cv.put(FLD_CHAVE, DBViagem.chave);

		return atualizar(cv, FLD_DOCUMENTO + " = ? ", new String[]{String.valueOf(codigo)});
	}

	/**
	 * Builds the WHERE clause and its parameters in step: a negative tipo drops the tipo filter, a
	 * null codiMotorista drops the driver filter, and the driver code is bound twice so it matches
	 * either the liberação driver or the saída driver. For tipo 1 and driver 15 the params are 1,
	 * 15, 15. Newest documento comes first.
	 */
	public ArrayList<FichaViagem> getListFichaViagemForConsulta(int tipo, String codiMotorista)
    {

		StringBuilder strWhere = new StringBuilder();

		strWhere.append(FLD_DOCUMENTO);
		strWhere.append(" IS NOT NULL ");

		// Counts the placeholders so params is sized exactly; the fill order below must follow the
		// order of the ? marks.
		int numParam = 0;

		if (tipo >= 0)
		{
			numParam++;

			strWhere.append(" AND ");
			strWhere.append(FLD_TIPO_FICHA);
			strWhere.append(" = ?");
		}

		if (codiMotorista != null)
		{
			numParam += 2;

			strWhere.append(" AND ");
			strWhere.append("(");
			strWhere.append(FLD_CODIMOTO_LIB);
			strWhere.append(" = ? OR ");
			strWhere.append(FLD_CODIMOTO_SAI);
			strWhere.append(" = ?");
			strWhere.append(")");
		}

		String[] params = new String[numParam];
		int i = 0;

		if (tipo >= 0)
        {
            params[i++] = String.valueOf(tipo);
        }

		if (codiMotorista != null)
		{
			params[i++] = codiMotorista;
			params[i] = codiMotorista;
		}

		return this.recuperaListViagem(strWhere.toString(), params, FLD_DOCUMENTO + " DESC");
    }
	
	/**
	 * No filter; ordered by documento ascending.
	 */
	public ArrayList<FichaViagem> getAllListViagem()
	{
		return this.recuperaListViagem(null, null);
	}

	// Tipo de ficha: 0 = liberação, 1 = saída, 2 = finalizada
	public ArrayList<FichaViagem> getAllTipoLiberacao()
	{
		return this.recuperaListViagem(FLD_TIPO_FICHA + " = ?", new String[]{String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_LIBERACAO)});
	}
	
	public ArrayList<FichaViagem> getAllTipoSaida()
	{
		return this.recuperaListViagem(FLD_TIPO_FICHA + " = ?", new String[] { String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA) });
	}

	/**
	 * Returns the saída sheet with the lowest documento, or null when there is none or the query
	 * failed.
	 */
	public FichaViagem getViagemEmProgresso()
	{
		ArrayList<FichaViagem> result = this.recuperaListViagem(FLD_TIPO_FICHA + " = ?", new String[]{String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA)});
		return ( (result == null) || (result.size() == 0) ? null : result.get(0) );
	}

	/**
	 * Returns null both when no row has this documento and when the query failed.
	 */
	public FichaViagem getViagemByID(String id)
	{
		ArrayList<FichaViagem> result = recuperaListViagem(FLD_DOCUMENTO + " = ?", new String[]{String.valueOf(id)});

		return ((result == null) || (result.size() == 0) ? null : result.get(0));
	}

	/**
	 * Reads only DESTINO_ATUAL for the given documento. Returns an empty string when no row
	 * matches; a matching row with no value gives null from the cursor.
	 */
	public String getIDDestinoAtual(String id)
	{
		Cursor cursor = sql.query(tabela, new String[]{FLD_DESTINO_ATUAL},
				FLD_DOCUMENTO + " = ?",
				new String[]{String.valueOf(id)},
						null,
						null,
						FLD_DOCUMENTO + " DESC");

		// The finally block closes the cursor both on the return inside try and on fall-through.
		try {
			if((cursor != null) && (cursor.moveToFirst()))
				return cursor.getString(0);
		} finally {
			if (cursor != null)
				cursor.close();
		}

        return "";
	}

	/**
	 * True when any row already has this SISMA_DIV2DOCU, so a liberação can be checked before it
	 * is imported again.
	 */
	public boolean isLiberacaoJaImportada(String div2docu) {

		int qtd = getQtdReg(FLD_SISMA_DIV2DOCU+" = ?", new String[]{div2docu});

		return qtd != 0;



	}

    /**
     * Counts matching rows instead of loading them.
     */
    public boolean possuiViagemEmProgresso()
    {
        return getQtdReg(FLD_TIPO_FICHA + " = ?",
                new String[] { String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA) }) > 0;
    }

    /**
     * Unlike getViagemEmProgresso, returns null when more than one saída sheet exists, not only
     * when there is none.
     */
    public FichaViagem getViagemUnicaEmProgresso()
    {
        ArrayList<FichaViagem> lst = recuperaListViagem(FLD_TIPO_FICHA + " = ?",
                new String[] { String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA) });

        return lst == null || lst.size() != 1 ? null : lst.get(0);
    }

	/**
	 * Sets DESTINO_ATUAL of row ID inside a transaction on the shared connection. When no row is
	 * updated it throws with the localized message, so commitTransaction is skipped;
	 * endTransaction runs either way.
	 */
	public void atualizaDestinoAtual(Context ctx, String IDDestinoAtual, final String ID)
			throws Exception {
		DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());

        try
        {
		ContentValues cv = new ContentValues();

		cv.put(FLD_DESTINO_ATUAL, IDDestinoAtual);


            dbConnection.startTransaction();

		if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { ID }) <= 0)
			throw new Exception(
					ctx.getString(R.string.ERRO_ATUALIZAR_DESTINO_ATUAL));

            dbConnection.commitTransaction();
        }
        finally
        {
            dbConnection.endTransaction();
        }
    }

	/**
	 * Default order is documento ascending.
	 */
	private ArrayList<FichaViagem> recuperaListViagem(String where, String[] params)
    {
		return this.recuperaListViagem(where, params, FLD_DOCUMENTO + " ASC");
    }

	/**
	 * Maps each cursor row to a FichaViagem, following the argument order of its constructor.
	 * Returns an empty list when nothing matches and null when the query or the mapping throws, so
	 * callers must check for both.
	 */
	private ArrayList<FichaViagem> recuperaListViagem(String where, String[] params, String ordenacao) {

		Cursor cursor 						= null;

		ArrayList<FichaViagem> lst 			= new ArrayList<>();

		try {
			cursor = sql.query(tabela,
						null,
						where,
						params,
						null,
						null,
						ordenacao);
				// A null cursor or an empty result leaves lst empty.
				if ((cursor != null) && (cursor.moveToFirst() == true))
					do {

						lst.add(new FichaViagem(getString(cursor, FLD_DOCUMENTO),
								getString(cursor, FLD_COLETOR),
								getString(cursor, FLD_CHAVE),
								getString(cursor, FLD_CODIUSUA),
								getString(cursor, FLD_TIPO_FICHA),
								getString(cursor, FLD_ORIGEM_LIB),
								getString(cursor, FLD_DATA_LIB),
								getString(cursor, FLD_HORA_LIB),
								getString(cursor, FLD_SISMA_DIV2),
								getString(cursor, FLD_SISMA_DOCU),
								getString(cursor, FLD_SISMA_DIV2DOCU),
								getString(cursor, FLD_IDEQUI),
								getString(cursor, FLD_CODIESPE),
								getString(cursor, FLD_CODIEMPR),
								getString(cursor, FLD_NUMEEQUI),
								getString(cursor, FLD_CODIMOTO_LIB),
								getString(cursor, FLD_CODIAUXI_LIB),
								getString(cursor, FLD_OBS_LIB),
								getString(cursor, FLD_DATA_SAI),
								getString(cursor, FLD_HORA_SAI),
								getString(cursor, FLD_MEDICAO_SAI),
								getString(cursor, FLD_CODIMOTO_SAI),
								getString(cursor, FLD_CODIAUXI_SAI),
								getString(cursor, FLD_DATA_PREV),
								getString(cursor, FLD_HORA_PREV),
								getString(cursor, FLD_MEDICAO_RET),
								getString(cursor, FLD_DATA_RET),
								getString(cursor, FLD_HORA_RET),
								getString(cursor, FLD_OBS_RET),
								getString(cursor, FLD_DESTINO_ATUAL)));

					} while (cursor.moveToNext() == true);

				if (cursor != null && !cursor.isClosed())
					cursor.close();

				return lst;
			}
		catch (Exception ex) {
			if (cursor != null && !cursor.isClosed())
					cursor.close();
				return null;
			}
		finally
        {
			if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }

	/**
	 * Returns null instead of throwing, for example when the column is not in the cursor.
	 */
	private String getString(Cursor cursor, String coluna)
	{
		try
		{
			return cursor.getString(cursor.getColumnIndex(coluna));
		}
		catch(Exception e)
		{
			return null;
		}
	}


	/**
	 * Deletes only the DB_VIAGEM row; excluirFicha also removes the trip's destinos and materiais.
	 */
	public int excluirViagem(final String strID)
	{
		return excluir(FLD_DOCUMENTO + " = ?", new String[]{strID});
	}

	public ContentValues getContentValues(long idRegistro, Hashtable<String, String> campos) {
		return null;
	}

	public ContentValues getContentValues(Context ctx, final FieldsFicha fields, Location location) throws Exception {
		return null;
	}

	public DBTab.RegistroTransmissao recuperaRegistroTransmissao(int tipoTransmissao, Cursor cursor) {
		return null;
	}


	/**
	 * Builds the insert values for a liberação typed on the device. The start time is taken as
	 * now. When consisteDataHoraGravacaoFicha rejects it against the last save time, it is
	 * replaced by the last save time plus 1 minute, which also changes the minute in the CHAVE.
	 */
	public ContentValues getContentValuesFromLiberacaoDigitada(Context ctx, final FieldsFicha fields, Location location)
			throws Exception {
		novaFicha();

		if(!br.com.selsaren.LP.Global.consisteDataHoraGravacaoFicha(dataInicial, horaInicial, data_ultima_gravacao, hora_ultima_gravacao))
		{
			DataHora atualizacaoData = DataHora.adicionaMinutoInDataHora(data_ultima_gravacao, hora_ultima_gravacao, 1);

			dataInicial = atualizacaoData.data;
			horaInicial = atualizacaoData.hora;
		}

		// Campos da ficha: documento, motorista, auxiliar, div2, equipamento, espécie e observação
		String[] valores = fields.recuperaValorFields(Global.configuraArrayList(new Integer[] {
				br.com.selsaren.LP.Global.LIBE_CODIEMPR_DOC,
				br.com.selsaren.LP.Global.LIBE_CODIMOTO,
				br.com.selsaren.LP.Global.LIBE_CODIAUXI,
				br.com.selsaren.LP.Global.LIBE_CODIESPE,
				br.com.selsaren.LP.Global.LIBE_CODIEMPR,
				br.com.selsaren.LP.Global.LIBE_NUMEEQUI,
				br.com.selsaren.LP.Global.LIBE_OBS }));

		// valores follows the order of the index array above: 0 document, 1 driver, 2 helper, 3
		// species, 4 company, 5 equipment, 6 observation.
		TabEquipamento equipamento = new TabEquipamento();

		// valores[3], [4] and [5] (species, company and equipment) select the fleet entry that
		// supplies idequi, espécie, div2 and equipamento.
		Frota frota = equipamento.getFrota(valores[3], valores[4], valores[5]);

		// A missing document becomes 0, and a missing driver, helper or observation becomes an
		// empty string. Two further arguments are fixed at 0, and the fleet values take the place
		// of the typed species, company and equipment.
		Liberacao objLiberacao =
				new Liberacao(
						DBViagem.ORIGEM_LIBE_CADASTRADO,
						valores[0] == null ? "0" : valores[0],
						"0",
						"0",
						dataInicial,
						horaInicial,
						frota.getIdequi(),
						frota.getEspe(),
						frota.getDiv2(),
						frota.getEqui(),
						valores[1] != null ? valores[1] : "",
						valores[2] != null ? valores[2] : "",
						valores[6] != null ? valores[6] : "",
						null);

		return getContentValuesForLiberacao(ctx, objLiberacao, location);
	}

	/**
	 * Marks the liberação as imported and keeps its own date and time for DATA_LIB and HORA_LIB,
	 * while the time set by novaFicha goes into the CHAVE. No time-consistency check is made on
	 * this path.
	 */
	public ContentValues getContentValuesFromLiberacaoImportada(Context ctx, Liberacao objLiberacao,
			Location location)
			throws Exception {

		novaFicha();

		objLiberacao.setOrigem(DBViagem.ORIGEM_LIBE_IMPORTADO);

		return getContentValuesForLiberacao(ctx, objLiberacao, location);
	}

	/**
	 * Fills the columns common to both origins: collector from DBConfiguracao, logged user,
	 * not-sent and not-valid flags, tipo liberação, then the liberação fields and GPS. Records
	 * this sheet's start time as the last save time and stores the key inputs on this instance for
	 * the next inserir call.
	 */
	private ContentValues getContentValuesForLiberacao(Context ctx, final Liberacao objLiberacao, final Location location)
			throws Exception {
		DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_LP());

		ContentValues cv = new ContentValues();

		// keyColetor is read back from this value below.
		cv.put(DBViagem.FLD_COLETOR, dbConfiguracao.getNumeroColetor());
		cv.put(DBViagem.FLD_CODIUSUA, Login.LOGIN_USUARIO_CODI);
		cv.put(DBViagem.FLD_ENVIO,  String.valueOf(ENVIO_NAO_ENVIADO));
		cv.put(DBTab.FLD_VALIDA, String.valueOf(0));
		cv.put(DBViagem.FLD_TIPO_FICHA, String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_LIBERACAO));

        configureContentValue(cv, DBViagem.FLD_ORIGEM_LIB, objLiberacao.getOrigem());
        configureContentValue(cv, DBViagem.FLD_DATA_LIB, objLiberacao.getData());
        configureContentValue(cv, DBViagem.FLD_HORA_LIB, objLiberacao.getHora());
        configureContentValue(cv, DBViagem.FLD_SISMA_DIV2, objLiberacao.getCodidiv2());
        configureContentValue(cv, DBViagem.FLD_SISMA_DOCU, objLiberacao.getNumedocu());
        configureContentValue(cv, DBViagem.FLD_SISMA_DIV2DOCU, objLiberacao.getDiv2docu());
        configureContentValue(cv, DBViagem.FLD_IDEQUI, objLiberacao.getIdequi());
        configureContentValue(cv, DBViagem.FLD_CODIESPE, objLiberacao.getCodiespe());
        configureContentValue(cv, DBViagem.FLD_CODIEMPR, objLiberacao.getCodiempr());
        configureContentValue(cv, DBViagem.FLD_NUMEEQUI, objLiberacao.getNumeequi());
        configureContentValue(cv, DBViagem.FLD_CODIMOTO_LIB, objLiberacao.getCodimoto());
        configureContentValue(cv, DBViagem.FLD_CODIAUXI_LIB, objLiberacao.getCodiauxi());
        configureContentValue(cv, DBViagem.FLD_OBS_LIB, objLiberacao.getObs());

        this.configuraValorAtributoEspecial(cv);

		data_ultima_gravacao = dataInicial;
		hora_ultima_gravacao = horaInicial;

        this.configureGPSContentValue(cv, location);
		// CHAVE is left empty because the documento it contains only exists after the insert.
		cv.put(FLD_CHAVE, "");
		this.keyColetor = cv.getAsString(FLD_COLETOR);
		// keyData is formatted with DataHora.FORMATO_DATA so that configuraChave's fixed substring
		// offsets line up.
		this.keyData = DataHora.formataData(dataInicial, DataHora.FORMATO_DATA);
		this.keyHora = horaInicial;

		return cv;
	}

	/**
	 * Chooses SISMA_DIV2. A configured default company other than 0 always overrides it. Without
	 * one, a missing or 0 div2 is filled with CODIEMPR. A failed read of the setting counts as no
	 * default.
	 */
	private void configuraValorAtributoEspecial(ContentValues cv)
	{
		String empresaPadrao = "";

        try {
			empresaPadrao = ParametrosLP.getInstance().getConfig(TabConfiguracao.FLD_EMPRESA_PADRAO);
		} catch (IOException e) {
        }

        if (TextUtils.isEmpty(empresaPadrao) || empresaPadrao.equals("0"))
        {
            if ((cv.getAsString(FLD_SISMA_DIV2) == null) || (cv.getAsString(FLD_SISMA_DIV2).equalsIgnoreCase("0")))
                configureContentValue(cv, FLD_SISMA_DIV2, cv.getAsString(FLD_CODIEMPR));
            return;
        }

        configureContentValue(cv, FLD_SISMA_DIV2, empresaPadrao);
    }

    /**
     * Builds the transmission records for the type set with setTipoFicha. A cursor is opened only
     * for tipoTransmissao 0, 1 or 4 with tipoFicha 1 or 2, so any other combination returns null. ef
     * stays null when the query finds no rows.
     */
    public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao)
    {
        // The returned value is matched against FLD_ENVIO to pick the rows to send.
        String condicaoTransmissao = getStatusTransmissao(tipoTransmissao);
        EstruturaFichaTransmissao ef = null;
        Cursor cursor = null;

        if (    (tipoTransmissao == 0)    ||
			    (tipoTransmissao == 1)  ||
				(tipoTransmissao == 4))

        {
			if (this.tipoFicha == br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA || this.tipoFicha == br.com.selsaren.LP.Global.FICHA_VIAGEM_ENCERRAMENTO)
				cursor = consultar(FLD_ENVIO + " = ? AND " + FLD_TIPO_FICHA + " = ?", new String[] { condicaoTransmissao,
						String.valueOf(this.tipoFicha) });
			else if ((tipoTransmissao == 2) &&
						((this.tipoFicha == br.com.selsaren.LP.Global.FICHA_VIAGEM_SAIDA) || (this.tipoFicha == br.com.selsaren.LP.Global.FICHA_VIAGEM_ENCERRAMENTO)))
                cursor = consultar(FLD_ENVIO + " = ? AND " +
                                   FLD_VALIDA + " = ? AND " +
                                   FLD_TIPO_FICHA + " = ? ", new String[] {condicaoTransmissao,
						String.valueOf(0), String.valueOf(this.tipoFicha) });
			
		}
        
        // No cursor means no supported combination; the method then returns null, not an empty
        // structure.
        if(cursor == null)
            return ef;
        
        try 
        {
            if (cursor.moveToFirst())
            {
                ef = new EstruturaFichaTransmissao();

                // Created once per call and reused for the collector number and IMEI of every row.
                DBConfiguracao dbConfiguracao 		= new DBConfiguracao(new DBSqlDDL_LP());

                do
                {
                    // The documento becomes the key of this record in addRegistro.
                    String key = cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO));

                    // Every record starts with 1, 12 and the tipo ficha, then the collector
                    // number, the IMEI and the version. The fields that follow depend on
                    // tipoTransmissao, and their order is the order the receiver reads them in.
                    Vector<Object> vecDados = new Vector<>();
                    vecDados.addElement(1);
                    vecDados.addElement(12);
                    vecDados.addElement(cursor.getInt(cursor.getColumnIndex(FLD_TIPO_FICHA)));

                    // Integer.valueOf throws NumberFormatException if the stored collector number
                    // is not numeric.
                    vecDados.addElement(Integer.valueOf(dbConfiguracao.getNumeroColetor()));
                    vecDados.addElement(dbConfiguracao.getIMEI());
                    vecDados.addElement(Versao.getVersao());

					// tipoTransmissao 4 adds only COLETOR. Full trip data, with the GPS fields last,
					// is sent only for 0.
					if (tipoTransmissao == 4)
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));
					else if ((tipoTransmissao == 1) || (tipoTransmissao == 2))
					{
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CHAVE)));
						vecDados.addElement(Versao.getVersao());
					}
					else if (tipoTransmissao == 0)
					{
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CHAVE)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO)));

						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIUSUA)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_TIPO_FICHA)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_DIV2)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_DOCU)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_ORIGEM_LIB)));

						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_IDEQUI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIESPE)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIEMPR)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_NUMEEQUI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIMOTO_LIB)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIAUXI_LIB)));

						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_DATA_LIB)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_HORA_LIB)));
						vecDados.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_OBS_LIB))));

						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_MEDICAO_SAI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIMOTO_SAI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIAUXI_SAI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_DATA_SAI)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_HORA_SAI)));
						vecDados.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_DATA_PREV))));
						vecDados.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_HORA_PREV))));

						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_MEDICAO_RET)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_DATA_RET)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_HORA_RET)));
						vecDados.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_OBS_RET))));

						vecDados.addElement(Versao.getVersao());
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_DATA)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_HORA)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_LATITUDE)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_LONGITUDE)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_PROVEDOR)));
						vecDados.addElement(cursor.getString(cursor.getColumnIndex(FLD_GPS_PRECISAO)));

					}


                    // Replaces each null field with the string 0, one per pass, because indexOf
                    // finds only the first null; for example 1, 12, 2, null, x, null becomes 1,
                    // 12, 2, 0, x, 0 after two passes.
                    int p;

                    while ((p	= vecDados.indexOf(null)) > -1)
                        vecDados.setElementAt("0", p);

                    // Adds the record under the row's tipo ficha, with its documento as key.
                    ef.addRegistro(
                        cursor.getString(cursor.getColumnIndex(FLD_TIPO_FICHA)),
                        key,
                        vecDados
                    );
                }
                while (cursor.moveToNext());
            }
        }
        finally
        {
            // Runs even if a column lookup throws; the exception still reaches the caller.
            cursor.close();
        }
        
        return ef;
    }


    public int[] recuperaSequenciaCamposValidacao() {
        return new int[ 0 ];
    }

    /**
     * Runs DBTab.limparDB inside a transaction on the shared connection; commit is reached only if
     * it returns normally.
     */
    public void limparDataBase(Context ctx) throws Exception {
		DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());

        try
		{
            dbConnection.startTransaction();
            super.limparDB(ctx, false);
            dbConnection.commitTransaction();
        }
        finally
        {
            dbConnection.endTransaction();
        }

	}
	
	/**
	 * Deletes the trip's destinos, its materiais and then the trip row, children first, in one
	 * transaction. Returns the number of trip rows deleted; if any step throws, the exception
	 * reaches the caller after endTransaction and nothing is returned.
	 */
	public int excluirFicha( final String id_viagem) throws Exception
	{
		DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());

		int reg = -1;

        try
		{
            dbConnection.startTransaction();

            new DBDestinos().excluir("DOC_VIAGEM = ?", new String[]{id_viagem}, false);
            new DBMateriais().excluirMaterialFromIDViagem(id_viagem);

            reg = excluir(FLD_DOCUMENTO + " = ? ", new String[]{String.valueOf(id_viagem)}, false);

            dbConnection.commitTransaction();
        }
        finally
        {
            dbConnection.endTransaction();
        }

		return reg;
	}

	/**
	 * Deletes closed trips that were already sent and whose return date is more than qtdMaxDias
	 * from today, together with their destinos, materiais and material photos. A trip is kept
	 * while any of its destinos, materiais or material photos is still unsent. Candidates are
	 * collected first, then all deletions run in one transaction.
	 */
	public void eliminarRegistrosAntigos(final int qtdMaxDias) throws Exception {
        ArrayList<FichaViagem> dadosElim = recuperaListViagem(FLD_TIPO_FICHA + " = ? AND " + FLD_ENVIO + " = ? ", new String[]{String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_ENCERRAMENTO), String.valueOf(ENVIO_ENVIADO)});

        if ((dadosElim == null) || (dadosElim.size() == 0))
            return;

        int qtdReg;
        boolean pendente;
        String   idViagem;

        StringBuilder codigos = new StringBuilder();

        DBDestinos       dbDestinos     = new DBDestinos();
        DBMateriais      dbMateriais    = new DBMateriais();
        DBFoto dbFoto                    = new DBFoto(new ConfiguracaoOnlineLP());

        String                     dataAtual    = DataHora.getDataAtual();

        ArrayList<String>          idFotos      = new ArrayList<String>();
        ArrayList<MaterialDestino> materiais    = null;

        for (FichaViagem dados : dadosElim)
        {
            if (dados == null)
                continue;

            idViagem        = dados.getDocumento();
            pendente        = false;

            // Trips within the age limit are kept; the age is DataHora.diferencaEntreDatas between
            // today and DATA_RET.
            if (DataHora.diferencaEntreDatas(dataAtual, dados.getDataRet()) <= qtdMaxDias)
                continue;

            // Any unsent destino of this trip keeps it.
            qtdReg  = dbDestinos.getQtdReg("DOC_VIAGEM = ? AND " + FLD_ENVIO + " = ?", new String[]{String.valueOf(idViagem), String.valueOf(ENVIO_NAO_ENVIADO)});

            if (qtdReg > 0)
                continue;

            qtdReg  = dbMateriais.getQtdReg("DOC_VIAGEM = ? AND " + FLD_ENVIO + " = ?", new String[]{String.valueOf(idViagem), String.valueOf(ENVIO_NAO_ENVIADO)});

            if (qtdReg > 0)
                continue;

            // Loaded to check the photos of each material and, if the trip is deleted, to collect
            // their ids.
            materiais   = dbMateriais.getMateriaisByViagem(dados.getDocumento());

            if (materiais != null && materiais.size() > 0)
                for (MaterialDestino dadosMaterial : materiais)
                {
                    // Fotos de material de destino (tipo 4) ainda pendentes de envio
                    if (dbFoto.getQtdReg("TIPO_FICHA = ? AND CHAVE = ? AND " + FLD_ENVIO + " = ?",
                                           new String[]{String.valueOf(br.com.selsaren.LP.Global.FICHA_MATERIAL_VIAGEM), String.valueOf(dadosMaterial.getDocumento()), String.valueOf(ENVIO_NAO_ENVIADO)}) > 0)
                    {
                        pendente = true;
                        break;
                    }
                }

            if (pendente)
                continue;

            // Only a trip that is deleted gives its material photos to delete.
            if (materiais != null)
                for (MaterialDestino dadosMaterial : materiais)
                    idFotos.add(dadosMaterial.getDocumento());

            // Builds a comma list of trip ids; trips 5 and 9 give 5,9, once the trailing comma is
            // cut, and this is used as DOC_VIAGEM IN (5,9).
            codigos.append(idViagem).append(",");
        }

        if (codigos.length() != 0)
        {
            // Drops the trailing comma left by the loop.
            codigos.deleteCharAt(codigos.length() - 1);

            DBConnection dbConnection = DBConnection.getInstance(new DBSqlDDL_LP());

            try
            {
                dbConnection.startTransaction();

	            // Deletion order is material photos, then materiais and destinos, then the trips.
	            // Each material documento is parsed as a long for eliminarRegistro.
	            if (idFotos.size() > 0)
		            for (String chave : idFotos)
                        dbFoto.eliminarRegistro(br.com.selsaren.LP.Global.FICHA_MATERIAL_VIAGEM, Long.parseLong(chave), 0L);

	            dbMateriais.apagaDados("DOC_VIAGEM IN (" + codigos.toString() + ")", null, false);
	            dbDestinos.apagaDados("DOC_VIAGEM IN (" + codigos.toString() + ")", null, false);

	            this.apagaDados(FLD_DOCUMENTO + " IN (" + codigos.toString() + ")", null, false);

                dbConnection.commitTransaction();
            }
            finally
            {
				dbConnection.endTransaction();
            }
        }

	}

	/**
	 * Closes a trip: stamps the return date and time with now, copies the return observation and
	 * reading from fichaSaida, moves tipo to encerramento, and marks the row not sent and not
	 * valid again. Returns the number of rows updated for the sheet's documento.
	 */
	public int finalizarViagem(final FichaViagem fichaSaida)
	{
		ContentValues cv = new ContentValues();
		cv.put(DBViagem.FLD_DATA_RET, DataHora.getDataAtual());
		cv.put(DBViagem.FLD_HORA_RET, DataHora.getHoraAtual(false));
		cv.put(DBViagem.FLD_OBS_RET, fichaSaida.getObsRet());
		cv.put(DBViagem.FLD_MEDICAO_RET, fichaSaida.getMedicaoRet());
		cv.put(DBViagem.FLD_TIPO_FICHA, String.valueOf(br.com.selsaren.LP.Global.FICHA_VIAGEM_ENCERRAMENTO));
		cv.put(DBTab.FLD_ENVIO, ENVIO_NAO_ENVIADO);
		cv.put(DBTab.FLD_VALIDA, 0);

        return atualizar(cv, DBViagem.FLD_DOCUMENTO + " = ?", new String[]{fichaSaida.getDocumento()});
	}

}
