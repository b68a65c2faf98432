/*
 * Stores the materials carried on a trip in the SQLite table DB_MATERIAIS. Each row ties a
 * material code to its trip, to the destination where it was collected and to the destination
 * where it is to be delivered, and also holds a status, a JSON list of attached documents and up
 * to four collection and four delivery photo names. Reads go through recuperaListMateriais, which
 * maps query rows into MaterialDestino objects, highest DOCUMENTO first. Most writes open a
 * transaction on the DBConnection instance, run one update or delete, and throw a localized error
 * when the result shows no change. Edits meant to reach the server reset ENVIO to not sent and
 * VALIDA to 0; recuperaEstruturaFichaTransmissao selects on these flags and builds collection and
 * delivery records through createRegistroTransmissao.
 */
package br.com.selsaren.LP.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.Versao;
import br.com.selsaren.LP.model.DocumentoMaterial;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.MaterialDestino;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.util.LPConstants;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.camera.TelaFotoUtil;
import br.com.selsaren.online.EstruturaFichaTransmissao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * All queries run through what DBTab supplies: the sql handle and tabela name used by
 * recuperaListMateriais, and the inserir, atualizar, excluir, consultar and getQtdReg calls used
 * everywhere else.
 */
public class DBMateriais extends DBTab {

	public static final String	DB_MATERIAIS		= "DB_MATERIAIS";

	public static final String	FLD_DOCUMENTO		= "DOCUMENTO";
	public static final String	FLD_DOC_VIAGEM		= "DOC_VIAGEM";
	public static final String	FLD_DOC_DEST_COLE	= "DOC_DEST_COLE";
	public static final String	FLD_DOC_DEST_ENTR	= "DOC_DEST_ENTR";
	public static final String	FLD_CODI_MATE		= "CODI_MATE";
	public static final String	FLD_DESCRICAO		= "DESCRICAO";
	public static final String	FLD_OBS_COLE		= "OBS";
	public static final String	FLD_OBS_ENTR		= "OBS_ENTR";
	public static final String	FLD_STATUS			= "STATUS";
	public static final String	FLD_JSON_TIPO_DOC	= "JSON_TIPO_DOC";
	public static final String	FLD_FOTO_COLETA_1	= "FOTO_COLETA_1";
	public static final String	FLD_FOTO_COLETA_2	= "FOTO_COLETA_2";
	public static final String	FLD_FOTO_COLETA_3	= "FOTO_COLETA_3";
	public static final String	FLD_FOTO_COLETA_4	= "FOTO_COLETA_4";
	public static final String	FLD_FOTO_ENTREGA_1	= "FOTO_ENTREGA_1";
	public static final String	FLD_FOTO_ENTREGA_2	= "FOTO_ENTREGA_2";
	public static final String	FLD_FOTO_ENTREGA_3	= "FOTO_ENTREGA_3";
	public static final String	FLD_FOTO_ENTREGA_4	= "FOTO_ENTREGA_4";
	
	/**
	 * Adds the OBS_ENTR column to an existing DB_MATERIAIS table. SCRIPT_DB_MATERIAIS already
	 * declares this column, so the script only matters for a table built without it.
	 */
	public static final String SCRIPT_ADD_OBS_ENTR   = "ALTER TABLE " + DB_MATERIAIS + " ADD "+FLD_OBS_ENTR+" VARCHAR2(500)";
	
	
	public static final String	STATUS_NAO_INFORMADO	= "0";			// Nao informado
	public static final String	STATUS_ENTREGUE			= "1";			// Entregue
	public static final String	STATUS_CANCELADO		= "100";		// Cancelado
	public static final String	STATUS_NAO_ENTREGUE		= "2";			// Nao Entregue
	
	public static final String	STATUS_TIPO_DOCU_ANEXADO	= "1";
	
	public static final String	TIPO_DOCU_COLETA		= "C";
	public static final String	TIPO_DOCU_ENTREGA		= "E";
	

	/**
	 * Column list handed to DBTab by the constructors that take no explicit columns. FLD_ENVIO and
	 * FLD_VALIDA are inherited from DBTab and hold the transmission flags.
	 */
	public static final String	COLUNAS[]				= new String[] { FLD_DOCUMENTO, FLD_DOC_VIAGEM, FLD_DOC_DEST_COLE, FLD_DOC_DEST_ENTR,
																		FLD_CODI_MATE, FLD_DESCRICAO, FLD_OBS_COLE, FLD_OBS_ENTR, FLD_STATUS, FLD_JSON_TIPO_DOC,
																		FLD_FOTO_COLETA_1, FLD_FOTO_COLETA_2, FLD_FOTO_COLETA_3, FLD_FOTO_COLETA_4, FLD_FOTO_ENTREGA_1, FLD_FOTO_ENTREGA_2, FLD_FOTO_ENTREGA_3, FLD_FOTO_ENTREGA_4, FLD_ENVIO,
																		FLD_VALIDA																				};

	/**
	 * DOCUMENTO is an autoincrement key, so inserts leave it out and every later lookup, update or
	 * delete of a single material goes by this value. DEFINICAO_COLUNAS_ENVIO appends the DBTab
	 * transmission columns.
	 */
	public static final String	SCRIPT_DB_MATERIAIS		= "CREATE TABLE " + DB_MATERIAIS + " ( " + FLD_DOCUMENTO + " INTEGER PRIMARY KEY AUTOINCREMENT, " + FLD_DOC_VIAGEM
																+ " INTEGER, " + FLD_DOC_DEST_COLE + " INTEGER, " + FLD_DOC_DEST_ENTR + " INTEGER, " + FLD_CODI_MATE
																+ " VARCHAR2(20), " + FLD_DESCRICAO + " VARCHAR2(100)," + FLD_OBS_COLE + " VARCHAR2(500)," + FLD_OBS_ENTR + " VARCHAR2(500)," + FLD_STATUS + " VARCHAR2(2), "
																+ FLD_JSON_TIPO_DOC + " VARCHAR2(500), "
																+ FLD_FOTO_COLETA_1 + " VARCHAR2(50), "
																+ FLD_FOTO_COLETA_2 + " VARCHAR2(50), "
																+ FLD_FOTO_COLETA_3 + " VARCHAR2(50), "
																+ FLD_FOTO_COLETA_4 + " VARCHAR2(50), "
																+ FLD_FOTO_ENTREGA_1 + " VARCHAR2(50), "
																+ FLD_FOTO_ENTREGA_2 + " VARCHAR2(50), "
																+ FLD_FOTO_ENTREGA_3 + " VARCHAR2(50), "
																+ FLD_FOTO_ENTREGA_4 + " VARCHAR2(50), "
																+ DEFINICAO_COLUNAS_ENVIO + ");";
	
	private DBMateriais( DBConnection banco, String nomeTabela, String[] colunas )
	{
		super(banco, nomeTabela, colunas);
	}
	
	private DBMateriais( String[] colunas )
	{
		// Opens the connection with the DBSqlDDL_LP definition, the same getInstance call the
		// write methods below make before starting their transactions.
		this(DBConnection.getInstance(new DBSqlDDL_LP()), DB_MATERIAIS, colunas);
	}

	public DBMateriais(DBConnection bancoDados, String[] colunas)
	{
		this(bancoDados, DB_MATERIAIS, colunas);
	}

	public DBMateriais( DBConnection bancoDados )
	{
		this(bancoDados, COLUNAS);
	}
	
	public DBMateriais()
	{
		this(COLUNAS);
	}
	
	@Override
	public long inserir( ContentValues cv )
	{
		return super.inserir(cv);
	}
	
	/**
	 * Collects the DOCUMENTO ids of every material on a destination's trip that was either
	 * collected at that destination or is to be delivered there. Returns null for a null or empty
	 * list. A destination with no materials, or whose query fails, adds nothing.
	 */
	public ArrayList<String> getIDsMaterialFromListaDestinosForTransmissaoFoto( ArrayList<FichaDestino> listaDestinos )
	{
		if ( listaDestinos == null || listaDestinos.isEmpty() )
		{
			return null;
		}
		ArrayList<String> listaMateriais = new ArrayList<String>();
		ArrayList<MaterialDestino> materiais;

		
		for ( FichaDestino f : listaDestinos )
		{
			materiais = recuperaListMateriais(FLD_DOC_VIAGEM+" = ?  AND ("+
					FLD_DOC_DEST_COLE+" = ? OR "+FLD_DOC_DEST_ENTR+" = ?)", new String[] { f.getDocViagem(), f.getDocumento(), f.getDocumento() });
			if ( materiais != null && materiais.size() > 0 )
			{
				for ( MaterialDestino material : materiais )
				{
					// A material collected at one listed destination and delivered at another
					// matches both queries, and contains keeps its id once; for example, id 10
					// found for destinations A and B yields [10].
					if ( !listaMateriais.contains(material.getDocumento()) )
						listaMateriais.add(material.getDocumento());
				}
			}
		}
		return listaMateriais;
		
	}
	
	
	public ArrayList<MaterialDestino> getMateriaisColetadosByDestino( String docViagem, String docDestino )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_COLE+" = ?", new String[] { docViagem, docDestino });
	}

	public ArrayList<MaterialDestino> getMateriaisByViagem( String docViagem )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ?", new String[] { docViagem });
	}
	
	public MaterialDestino getMaterialByID( String docID )
	{
		ArrayList<MaterialDestino> lista = recuperaListMateriais(FLD_DOCUMENTO+" = ?", new String[] { String.valueOf(docID) });
		
		// Null covers both "no matching row" and "query failed", because recuperaListMateriais
		// returns null on error.
		if ( lista == null || lista.size() == 0 )
			return null;
		return lista.get(0);
	}
	
	public ArrayList<MaterialDestino> getMateriaisByViagemAndStatusEntregue( String docViagem )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_STATUS+" = ?", new String[] { docViagem, STATUS_ENTREGUE });
	}
	
	/**
	 * Returns the trip's undelivered materials that have no delivery destination assigned yet, and
	 * marks each returned object with SEM_DESTINO_ENTREGA. The NOT IN clause excludes only
	 * STATUS_ENTREGUE, so cancelled and not-delivered rows stay in.
	 */
	public ArrayList<MaterialDestino> getMateriaisByViagemAndStatusPendente( String docViagem )
	{
		ArrayList<MaterialDestino> listaMateriais = recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_STATUS+" NOT IN ("+STATUS_ENTREGUE+")", new String[] { docViagem });
		ArrayList<MaterialDestino> listaFiltrada = new ArrayList<MaterialDestino>();
		
		for ( MaterialDestino m : listaMateriais )
		{
			try
			{
				// A delivery destination counts as assigned only when it parses to a positive
				// number. For example, "7" skips the material, while null, "0", "" or any
				// non-numeric text falls through, because the parse failure is swallowed, and the
				// material is kept.
				if ( m.getDocuDestEntr() != null && Integer.parseInt(m.getDocuDestEntr()) > 0 )
				{
					continue;
				}
			}
			catch( Exception e )
			{}
			// Only the in-memory object changes; the row's DOC_DEST_ENTR is not written back.
			m.setDocuDestEntr(LPConstants.SEM_DESTINO_ENTREGA); // Material disponível para ser apontado
			listaFiltrada.add(m);
		}
		return listaFiltrada;
	}
	
	/**
	 * Works on the same undelivered rows as getMateriaisByViagemAndStatusPendente but keeps the
	 * opposite set: only materials whose delivery destination parses to a positive number. For
	 * example, "7" is kept, while null, "0" and "" are dropped.
	 */
	public ArrayList<MaterialDestino> getMateriaisByViagemAndStatusReserva( String docViagem )
	{
		ArrayList<MaterialDestino> listaMateriais = recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_STATUS+" NOT IN ("+STATUS_ENTREGUE+")", new String[] { docViagem });
		ArrayList<MaterialDestino> listaFiltrada = new ArrayList<MaterialDestino>();

		for ( MaterialDestino m : listaMateriais )
		{
			try
			{
				if ( (m.getDocuDestEntr() != null) && Integer.parseInt(m.getDocuDestEntr() ) > 0 ) 
					listaFiltrada.add(m);
			}
			catch( Exception e )
			{}
		}
		return listaFiltrada;
	}
		
	
	/**
	 * Busca o material da viagem ainda não entregue e coletado em destino diferente do informado
	 * 
	 * @return objeto MaterialDestino - SE ENCONTRAR
	 */
	public MaterialDestino getMaterialDisponiveisEntrega( String docViagem, String docDestinoColeta, String codigoMaterial )
	{
		// Rows come back ordered by DOCUMENTO descending, so when several rows match the same
		// material code, the one with the highest id is returned.
		ArrayList<MaterialDestino> lista = recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND NOT "+FLD_STATUS+" = ? AND NOT "+FLD_DOC_DEST_COLE+" = ? AND "+FLD_CODI_MATE+" = ?",  new String[] { docViagem, STATUS_ENTREGUE, docDestinoColeta, codigoMaterial });
		
		if ( lista == null || lista.size() == 0 )
		{
			return null;
		}
		return lista.get(0);
	}
	
	/**
	 * Busca os materiais da viagem ainda não entregues e coletados em destino diferente do informado
	 * 
	 * @return ArrayList<MaterialDestino>
	 */
	public ArrayList<MaterialDestino> getMateriaisDisponiveisEntrega( String docViagem, String docDestinoColeta )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND NOT "+FLD_STATUS+" = ? AND NOT "+FLD_DOC_DEST_COLE+" = ?",  new String[] { docViagem, STATUS_ENTREGUE, docDestinoColeta });
	}
	
	public ArrayList<MaterialDestino> getMateriaisAguardandoEntregaByDestino( String docViagem, String docDestinoEntrega )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_ENTR+" = ?",  new String[] { docViagem, docDestinoEntrega });
	}
	
	/**
	 * @return verdadeiro se a viagem possuir material sem destino de coleta (0)
	 */
	public boolean isViagemPossuiMaterialColetaInicial( String docViagem )
	{
		// A failed query yields null, which also reports false.
		ArrayList<MaterialDestino> lista = recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_COLE+" = ?",  new String[] { docViagem, "0" });
				
		return lista != null && lista.size() > 0;
	}
	
	public ArrayList<MaterialDestino> getAllListMateriais()
	{
		// A null selection and null arguments read every row of the table.
		return recuperaListMateriais(null, null);
	}
	
	
	/**
	 * Atribui um indice aos documentos de transporte dos materiais da viagem que ainda não possuem um
	 * 
	 * @throws Exception
	 */
	public void indexarDocumentosByMaterial( Context ctx, FichaViagem objViagem ) throws Exception
	{
		MaterialDestino mat;
		// Every material of the trip keeps its document ids that are above zero. Each id of zero
		// or below receives the next number after the current maximum.
		ArrayList<MaterialDestino> listaMateriais = recuperaListMateriais(FLD_DOC_VIAGEM+" = ?", new String[] { objViagem.getDocumento() });

		
		if ( listaMateriais != null && !listaMateriais.isEmpty() )
		{
			for ( Iterator<MaterialDestino> iterator = listaMateriais.iterator(); iterator.hasNext(); )
			{
				mat = iterator.next();
				ArrayList<DocumentoMaterial> listaDocuMaterial = mat.getListaDocumentoMaterial();
				
				// Starting at 0 means a material whose documents all lack ids numbers them from 1.
				int idProximo = 0;
				for ( DocumentoMaterial documentoMaterial : listaDocuMaterial )
				{
					if ( documentoMaterial.getId() > idProximo )
						idProximo = documentoMaterial.getId();
				}
								
				// For example, ids [3, 0, -1, 5] give a maximum of 5, so the 0 becomes 6 and the
				// -1 becomes 7, assigned in list order.
				for ( DocumentoMaterial documentoMaterial : listaDocuMaterial )
				{
					if ( documentoMaterial.getId() <= 0  )
					{
						documentoMaterial.setId(idProximo+1);
						idProximo++;
					}
				}
				// The whole list is serialised back even when no id changed, so every material of
				// the trip is rewritten. No transaction is opened here.
				Gson gson = new Gson();
				String jsonTipoDocu =  gson.toJson(listaDocuMaterial);
				
				ContentValues cv = new ContentValues();
				cv.put(FLD_JSON_TIPO_DOC, jsonTipoDocu);
				// The key is formatted into the clause rather than bound. A material whose row no
				// longer exists throws, and materials later in the list are not processed.
				int update = atualizar(cv, String.format("%s = %s", FLD_DOCUMENTO, mat.getDocumento()), null);
				if ( update <= 0 )
				{
					throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_MATERIAl));
				}
			}
		}
	}
	
	// MANIPULACAO DE OBJETOS DO BANCO
	private ArrayList<MaterialDestino> recuperaListMateriais( String where, String[] args )
	{
		// Shared reader for every list query: rows are ordered by DOCUMENTO descending, and each
		// row is mapped column by column into a MaterialDestino. Returns an empty list when
		// nothing matches and null when the query or the mapping throws.
		ArrayList<MaterialDestino> lista = new ArrayList<MaterialDestino>();
		Cursor cursor = null;
		try
		{
			cursor = sql.query(tabela, null, where, args, null, null, FLD_DOCUMENTO+" DESC");

			if ( cursor != null && cursor.moveToFirst() )
			{
				do
				{
					MaterialDestino m = new MaterialDestino(getString(cursor, FLD_DOCUMENTO), getString(cursor, FLD_DOC_VIAGEM), getString(cursor, FLD_DOC_DEST_COLE),
							getString(cursor, FLD_DOC_DEST_ENTR), getString(cursor, FLD_CODI_MATE), getString(cursor, FLD_DESCRICAO), getString(cursor, FLD_OBS_COLE), getString(cursor, FLD_OBS_ENTR),
							getString(cursor, FLD_STATUS), getString(cursor, FLD_JSON_TIPO_DOC));
					
					lista.add(m);
				}
				while ( cursor.moveToNext() );
			}
		}
		catch( Exception e )
		{
			lista = null;
		}
		finally
		{
			// The cursor is closed on every path, including the exception path that discards the
			// partial list.
			if ( cursor != null && !cursor.isClosed() )
			{
				cursor.close();
			}
		}
		return lista;
	}

	/**
	 * Maps the editable fields only. DOCUMENTO, the document JSON, the photo names and the
	 * transmission flags are left out, so callers add whichever of those they need.
	 */
	public ContentValues getCVMaterial( MaterialDestino objMaterial )
	{
		ContentValues cv = new ContentValues();
		
		cv.put(FLD_DOC_VIAGEM, objMaterial.getDocuViagem());
		cv.put(FLD_DOC_DEST_COLE, objMaterial.getDocuDestCole());
		cv.put(FLD_DOC_DEST_ENTR, objMaterial.getDocuDestEntr());
		cv.put(FLD_CODI_MATE, objMaterial.getCodiMate());
		cv.put(FLD_DESCRICAO, objMaterial.getDescMaterial());
		cv.put(FLD_OBS_COLE, objMaterial.getObsCole());
		cv.put(FLD_OBS_ENTR, objMaterial.getObsEntr());
		cv.put(FLD_STATUS, objMaterial.getStatus());
		
		return cv;
	}

	/**
	 * Inserts a new material inside a transaction. Whatever status the object carries, the row
	 * starts as STATUS_NAO_INFORMADO, with all eight photo columns null and ENVIO set to not sent
	 * so the row is queued for transmission.
	 */
	public void adicionarMaterial( Context ctx, MaterialDestino objMaterial ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			banco.startTransaction();
			ContentValues cv = getCVMaterial(objMaterial);
			cv.put(FLD_STATUS, STATUS_NAO_INFORMADO); // Forca o status
			
			// Garante o preenchimento
			cv.putNull(FLD_FOTO_COLETA_1);
			cv.putNull(FLD_FOTO_COLETA_2);
			cv.putNull(FLD_FOTO_COLETA_3);
			cv.putNull(FLD_FOTO_COLETA_4);
			cv.putNull(FLD_FOTO_ENTREGA_1);
			cv.putNull(FLD_FOTO_ENTREGA_2);
			cv.putNull(FLD_FOTO_ENTREGA_3);
			cv.putNull(FLD_FOTO_ENTREGA_4);

			cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
			cv.put(FLD_VALIDA, 0);
			
			long insert = inserir(cv);
			// A non-positive insert result throws before commitTransaction is reached, so
			// endTransaction in the finally block closes the transaction without the commit.
			if ( insert <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_GRAVACAO_MATERIAl));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	public void atualizarMaterial( Context ctx, MaterialDestino objMaterial ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			// Overwrites every field from getCVMaterial and requeues the row. It resets ENVIO,
			// which recuperaEstruturaFichaTransmissao filters on, and VALIDA, which type 2 of that
			// method also requires to be 0.
			ContentValues cv = getCVMaterial(objMaterial);
			cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO); // SOLICITA NOVA TRANSMISSAO
			cv.put(FLD_VALIDA, 0);
			banco.startTransaction();
			// DOCUMENTO comes from the object. Zero rows updated means no row has that id, and
			// this raises the localized update error.
			int update = atualizar(cv, String.format("%s = %s", FLD_DOCUMENTO, objMaterial.getDocumento()), null);
			if ( update <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_MATERIAl));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}

	/**
	 * Writes only the document JSON already held by the object, leaving ENVIO and VALIDA
	 * untouched.
	 */
	public void atualizarTipoDocuMaterial( Context ctx, MaterialDestino objMaterial ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_JSON_TIPO_DOC, objMaterial.getJsonTipoDocu());
			
			banco.startTransaction();
			int update = atualizar(cv, String.format("%s = %s", FLD_DOCUMENTO, objMaterial.getDocumento()), null);
			if ( update <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_MATERIAl));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	/**
	 * Removes every material collected at the destination or to be delivered to it. Only a
	 * negative result from excluir counts as an error, so deleting nothing still commits.
	 */
	public void excluirTodosMateDestino( Context ctx, String docDestino ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			banco.startTransaction();
			
			if ( this.excluir(FLD_DOC_DEST_ENTR+" = ? OR "+FLD_DOC_DEST_COLE+" = ?", new String[] {docDestino, docDestino}) < 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_EXCLUSAO_ATUALIZACAO_DB));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}


	/**
	 * Detaches all materials from a delivery destination by setting DOC_DEST_ENTR to "" and
	 * requeues them for transmission. Zero matching rows is accepted; only a negative count
	 * throws. The destination id is formatted into the clause without binding.
	 */
	public void limparMateDestEntrega( Context ctx, String docDestino ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_DOC_DEST_ENTR, "");
			cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO); // SOLICITA NOVA TRANSMISSAO
			cv.put(FLD_VALIDA, 0);
			
			banco.startTransaction();
			int update = atualizar(cv, String.format("%s = %s", FLD_DOC_DEST_ENTR, docDestino), null);
			if ( update < 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_MATERIAl));
			}
			banco.commitTransaction();
			
		}
		finally
		{
			banco.endTransaction();
		}
	}

	public int getQtdMateriaisColetados( String docDestCole )
	{
		return getQtdReg(FLD_DOC_DEST_COLE+" = ?", new String[] { docDestCole });
	}

	/**
	 * Counts materials bound for the destination whose status is anything other than
	 * STATUS_NAO_INFORMADO, so delivered, not-delivered and cancelled materials all count.
	 */
	public int getQtdMateriaisApontados( String docDestEntr )
	{
		return getQtdReg(FLD_DOC_DEST_ENTR+" = ? AND NOT "+FLD_STATUS+" = ?", new String[] { docDestEntr, STATUS_NAO_INFORMADO });
	}

	public int getQtdMateriaisParaEntrega( String docDestEntr )
	{
		return getQtdReg(FLD_DOC_DEST_ENTR+" = ?", new String[] { docDestEntr });
	}

	/**
	 * True once any row of the trip carries this material code, whatever its status or
	 * destinations.
	 */
	public boolean isMaterialJaColetado( String docViagem, String codiMate )
	{
		return getQtdReg(FLD_DOC_VIAGEM+" = ? AND "+FLD_CODI_MATE+" = ?", new String[] { docViagem, codiMate }) > 0;
	}
	
	public int getQtdMateriaisDisponiveisEntrega( String docViagem )
	{
		// Counts only rows whose delivery destination is exactly SEM_DESTINO_ENTREGA. Rows cleared by
		// limparMateDestEntrega hold "" and are not counted.
		return getQtdReg(FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_ENTR+" = ?", new String[] { docViagem, LPConstants.SEM_DESTINO_ENTREGA });
	}
	
	/**
	 * Returns null instead of failing when reading the column throws, for instance when the column
	 * is absent. One bad column therefore leaves that field null in the MaterialDestino instead of
	 * dropping the row.
	 */
	private String getString( Cursor cursor, String fld )
	{
		try
		{
			return cursor.getString(cursor.getColumnIndex(fld));
		}
		catch( Exception e )
		{
			return null;
		}
	}
	
	/**
	 * Sets only STATUS and, unlike atualizarMaterial, leaves ENVIO and VALIDA unchanged.
	 */
	public void atualizaStatus(Context ctx, String docuMaterial, String status) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_STATUS, status);
			
			banco.startTransaction();
			int nQtd = atualizar(cv, FLD_DOCUMENTO+" = ?", new String[] {docuMaterial});
			if ( nQtd <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_DB));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	/**
	 * Marks the material as delivered at the destination held in the object and requeues it for
	 * transmission. Unlike the other single-row updates, it opens no transaction of its own.
	 */
	public void registrarEntregaMaterial( Context ctx, MaterialDestino objMaterial ) throws Exception
	{
		ContentValues cv = new ContentValues();
		cv.put(FLD_STATUS, STATUS_ENTREGUE);
		cv.put(FLD_DOC_DEST_ENTR, objMaterial.getDocuDestEntr());
		cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
		cv.put(FLD_VALIDA, 0);
		
		int nQtd = atualizar(cv, FLD_DOCUMENTO+" = ?", new String[] {objMaterial.getDocumento()});
		if ( nQtd <= 0 )
		{
			throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_DB));
		}
	}
	
	/**
	 * Copies slots FOTO_1 to FOTO_4 of cvFotos into the collection photo columns. A slot missing
	 * from cvFotos reads as null and clears that column. The row is not requeued for transmission.
	 */
	public void atualizaLinkFotosColeta( Context ctx, String docuMaterial, ContentValues cvFotos ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_FOTO_COLETA_1, cvFotos.getAsString("FOTO_1"));
			cv.put(FLD_FOTO_COLETA_2, cvFotos.getAsString("FOTO_2"));
			cv.put(FLD_FOTO_COLETA_3, cvFotos.getAsString("FOTO_3"));
			cv.put(FLD_FOTO_COLETA_4, cvFotos.getAsString("FOTO_4"));
			
			banco.startTransaction();
			int nQtd = atualizar(cv, FLD_DOCUMENTO+" = ?", new String[] {docuMaterial});
			if ( nQtd <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_DB));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	/**
	 * Same as atualizaLinkFotosColeta, but it writes the four delivery photo columns.
	 */
	public void atualizaLinkFotosEntrega( Context ctx, String docuMaterial, ContentValues cvFotos ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_FOTO_ENTREGA_1, cvFotos.getAsString("FOTO_1"));
			cv.put(FLD_FOTO_ENTREGA_2, cvFotos.getAsString("FOTO_2"));
			cv.put(FLD_FOTO_ENTREGA_3, cvFotos.getAsString("FOTO_3"));
			cv.put(FLD_FOTO_ENTREGA_4, cvFotos.getAsString("FOTO_4"));
			
			banco.startTransaction();
			int nQtd = atualizar(cv, FLD_DOCUMENTO+" = ?", new String[] {docuMaterial});
			if ( nQtd <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_DB));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	/**
	 * Reassigns only the delivery destination, without changing the status or the transmission
	 * flags.
	 */
	public void atualizaDestinoParaEntrega( Context ctx, String docuMaterial, String docuDestinoEntrega ) throws Exception
	{
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			ContentValues cv = new ContentValues();
			cv.put(FLD_DOC_DEST_ENTR, docuDestinoEntrega);
			
			banco.startTransaction();
			int nQtd = atualizar(cv, FLD_DOCUMENTO+" = ?", new String[] {docuMaterial});
			if ( nQtd <= 0 )
			{
				throw new Exception(ctx.getString(R.string.ERRO_ATUALIZACAO_DB));
			}
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}

	/**
	 * Define o destino de coleta dos materiais da viagem que ainda não possuem destino de coleta (0)
	 * 
	 * @return QTD de atualização
	 */
	public int atualizaDestinoColetaMaterialInicial( String docViagem, String docDestCole )
	{
		// Matches rows whose DOC_DEST_COLE is "0", the value isViagemPossuiMaterialColetaInicial
		// tests for, here passed through STATUS_NAO_INFORMADO, which holds the same "0". Returns
		// the updated count, does not treat zero as an error, and opens no transaction.
		ContentValues cv = new ContentValues();
		cv.put(FLD_DOC_DEST_COLE, docDestCole);
		
		return atualizar(cv, FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_COLE+" = ?", new String[] {docViagem, STATUS_NAO_INFORMADO});
	}
	
	
	/**
	 * Parses the document JSON into a list. Null or empty text, or JSON that parses to null,
	 * yields a new empty list, so callers can iterate without a null check. Malformed JSON is not
	 * caught here and propagates as a Gson exception.
	 */
	public ArrayList<DocumentoMaterial> getListaDocumentoMaterial( String jsonDocuTipoProc )
	{
		if( jsonDocuTipoProc != null &&  !TextUtils.isEmpty(jsonDocuTipoProc) )
		{
			// Cria objeto parser usando Gson
			Gson gson = new GsonBuilder().setPrettyPrinting().create();
			java.lang.reflect.Type tipoArray = new TypeToken<ArrayList<DocumentoMaterial>>()
			{}.getType();
			ArrayList<DocumentoMaterial> listaDocumentos = gson.fromJson(jsonDocuTipoProc, tipoArray);
			
			if( listaDocumentos != null )
			{
				return listaDocumentos;
			}
		}
		return new ArrayList<DocumentoMaterial>();
	}
	
	/**
	 * Dados transmissão TIPOS: 0,1,2,4
	 */
	@Override
	public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao( int tipo )
	{
		// Builds the upload batch from material rows selected by transmission type. Types 0, 1 and
		// 4 filter on the ENVIO status from getStatusTransmissao, type 2 also requires VALIDA 0,
		// and any other type returns null. Each row can add a collection record, a delivery
		// record, both or neither, all keyed by the row's DOCUMENTO.
		EstruturaFichaTransmissao objEstrutura = null;
		
		String statusTransmissao = getStatusTransmissao(tipo);
		Cursor cursor = null;
		
		if ( tipo == 0 || tipo == 1 || tipo == 4 )
		{
			cursor = consultar(DBTab.FLD_ENVIO+" = ?", new String[] { statusTransmissao });
		}
		else if ( tipo == 2 )
		{
			cursor = consultar(DBTab.FLD_ENVIO+" = ? AND "+DBTab.FLD_VALIDA+" = ? ", new String[] { statusTransmissao, String.valueOf(0) });
		}
		if ( cursor == null )
		{
			return null;
		}
		
		try
		{
			if ( cursor.moveToFirst() )
			{
				objEstrutura = new EstruturaFichaTransmissao();
				
				// Created once per batch and passed into every record to supply the collector
				// number and IMEI.
				DBConfiguracao objConfiguracao = new DBConfiguracao(new DBSqlDDL_LP());
				
				do
				{
					FichaDestino objDestinoColeta;
					FichaDestino objDestinoEntrega;
					String codigoDestinoEntrega;
					String docMaterialMobile = cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO));
					String docViagem = cursor.getString(cursor.getColumnIndex(FLD_DOC_VIAGEM));
					FichaViagem viagem = new DBViagem().getViagemByID(docViagem);
					
					// Viagens do tipo 0 nao sao transmitidas
					if ( Integer.parseInt(viagem.getTipoFicha()) == Global.FICHA_VIAGEM_LIBERACAO )
					{
						// Inside a do-while, continue jumps to the moveToNext condition, so the
						// loop still advances past the skipped row.
						continue;
					}
					
					// STATUS COLETA
					String docDestColeta = cursor.getString(cursor.getColumnIndex(FLD_DOC_DEST_COLE));
					if( docDestColeta != null )
					{
						codigoDestinoEntrega = null;
						objDestinoColeta = new DBDestinos().getDestinoByID(docDestColeta);
						if ( objDestinoColeta != null )
						{
							// A collection record is added only when the collection destination's
							// status is in progress, finished or cancelled. The delivery destination code is
							// attached if one can be resolved; otherwise it stays null and is sent
							// as "0".
							if ( objDestinoColeta.getStatus().equalsIgnoreCase(DBDestinos.STATUS_EM_PROGRESSO) ||
								 objDestinoColeta.getStatus().equalsIgnoreCase(DBDestinos.STATUS_FINALIZADO) ||
								 objDestinoColeta.getStatus().equalsIgnoreCase(DBDestinos.STATUS_CANCELADO) )
							{
								String sDocDestEntreg = cursor.getString(cursor.getColumnIndex(DBMateriais.FLD_DOC_DEST_ENTR));
								if( sDocDestEntreg != null )
								{
									objDestinoEntrega = new DBDestinos().getDestinoByID(sDocDestEntreg);
									if ( objDestinoEntrega != null )
									{
										codigoDestinoEntrega =  objDestinoEntrega.getCodidest();	
									}
								}
								Vector<Object> registro = createRegistroTransmissao( tipo, objConfiguracao, viagem, cursor, TIPO_DOCU_COLETA, objDestinoColeta, codigoDestinoEntrega );
			
								objEstrutura.addRegistro(String.valueOf(Global.FICHA_MATERIAL_VIAGEM), docMaterialMobile, registro);
							}
						}
					}
					
					// STATUS ENTREGA
					String docDestEntreg = cursor.getString(cursor.getColumnIndex(DBMateriais.FLD_DOC_DEST_ENTR));
					if( docDestEntreg != null )
					{
						objDestinoEntrega = new DBDestinos().getDestinoByID(docDestEntreg);
						if ( objDestinoEntrega != null )
						{
							String status = cursor.getString(cursor.getColumnIndex(DBMateriais.FLD_STATUS));
							// A delivery record is sent only for STATUS_ENTREGUE. Any other status
							// at a resolved delivery destination adds nothing.
							if ( status.equalsIgnoreCase(STATUS_ENTREGUE) )
							{
								// The record type here is "D", not TIPO_DOCU_ENTREGA.
								// createRegistroTransmissao treats anything other than
								// TIPO_DOCU_COLETA as a delivery and filters the documents by
								// TIPO_DOCU_ENTREGA.
								Vector<Object> registro = createRegistroTransmissao( tipo, objConfiguracao, viagem, cursor, "D", objDestinoEntrega, objDestinoEntrega.getCodidest() );
								objEstrutura.addRegistro(String.valueOf(Global.FICHA_MATERIAL_VIAGEM), docMaterialMobile, registro);
							}
						}
					}
					
				}
				while(cursor.moveToNext() );
			}
		} finally {
			// The cursor is closed even when a lookup throws partway through the batch; the
			// exception then propagates to the caller.
			cursor.close();
		}
			
		// A batch whose rows were all skipped or filtered out is reported as null, the same as
		// when no rows are pending.
		if ( objEstrutura != null && objEstrutura.getQuantidade() == 0 )
		{
			return null;
		}

		return objEstrutura;
	}

	
	/**
	 * Assembles one positional record: six header values (three fixed values, then collector
	 * number, IMEI and app version), followed by a layout chosen by tipo. Type 4 appends only the
	 * trip's collector. Type 0 appends the full layout, and types 1 and 2 a short one; both of
	 * these end with the version again. Any other tipo keeps only the header.
	 */
	private Vector<Object> createRegistroTransmissao( int tipo, DBConfiguracao objConfiguracao, FichaViagem viagem, Cursor cursor, String tipoDocumentoProcesso, FichaDestino objDestinoProcesso, String codigoDestinoEntrega )
	{
		Vector<Object> registro = new Vector<Object>();

		registro.addElement(1);
		registro.addElement(12);
		registro.addElement(Global.FICHA_MATERIAL_VIAGEM);

		registro.addElement(Integer.valueOf(objConfiguracao.getNumeroColetor())); // Número do coletor
		registro.addElement(objConfiguracao.getIMEI()); 						 // Imei do celular
		registro.addElement(br.com.selsaren.LP.Versao.getVersao());				// Versão de aplicacao

		if ( tipo == 4 )
		{
			registro.addElement(viagem.getColetor());
		}
		else if ( tipo == 0 )
		{
			registro.addElement(viagem.getColetor());
			registro.addElement(viagem.getChave());
			
			registro.addElement(cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO))); 		 // Num. Doc móvel
			registro.addElement(viagem.getDocumento()); 										 // Num. Doc da viagem
			
			registro.addElement(viagem.getSismaDiv2());
			registro.addElement(viagem.getSismaDocu());
			registro.addElement(objDestinoProcesso.getSismaItemViagem());
			registro.addElement(codigoDestinoEntrega);  										// Código do destino de entrega
			registro.addElement(tipoDocumentoProcesso);  										// C = Coleta D = Entrega
			registro.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_MATE)));  		  // Codigo do material
			registro.addElement(cursor.getString(cursor.getColumnIndex(FLD_DESCRICAO)));  		  // Descricao do material
			
			DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());			
			// Collection records carry the destination's start date and time; delivery records
			// carry its end date and time.
			if ( tipoDocumentoProcesso.equalsIgnoreCase(TIPO_DOCU_COLETA) )
			{
				registro.addElement(configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_OBS_COLE))));  // OBSERVACAO
				registro.addElement(objDestinoProcesso.getDataInic());
				registro.addElement(objDestinoProcesso.getHoraInic());
				registro.addElement(configuraJsonDocumentoTipoProcesso(TIPO_DOCU_COLETA, cursor.getString(cursor.getColumnIndex(FLD_JSON_TIPO_DOC))));  // valor || vazio
				
				// Column names are built from the prefix and slot number, matching
				// FLD_FOTO_COLETA_1 to FLD_FOTO_COLETA_4. Each slot's stored name is handed to
				// TelaFotoUtil, which appends to registro.
				for ( int i = 1; i <= TelaFotoUtil.QTD_FOTOS; i++ )
				{
					TelaFotoUtil.recuperaRegistroFotoTransmissaoV2(dbFoto, registro, cursor.getString(cursor.getColumnIndex("FOTO_COLETA_"+i)));
				}
			}
			else
			{
				registro.addElement(configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_OBS_ENTR))));  // OBSERVACAO
				registro.addElement(objDestinoProcesso.getDataFina());
				registro.addElement(objDestinoProcesso.getHoraFina());
				registro.addElement(configuraStringVazia(configuraJsonDocumentoTipoProcesso(TIPO_DOCU_ENTREGA, cursor.getString(cursor.getColumnIndex(FLD_JSON_TIPO_DOC)))));  // valor || vazio
				
				for ( int i = 1; i <= TelaFotoUtil.QTD_FOTOS; i++ )
				{
					TelaFotoUtil.recuperaRegistroFotoTransmissaoV2(dbFoto, registro, cursor.getString(cursor.getColumnIndex("FOTO_ENTREGA_"+i)));
				}
			}
			registro.addElement(br.com.selsaren.LP.Versao.getVersao()); 
		}
		else if ( tipo == 1 || tipo == 2 )
		{
			registro.addElement(viagem.getColetor());
			registro.addElement(viagem.getChave());
			registro.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODI_MATE)));
			registro.addElement(tipoDocumentoProcesso);
			DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
			
			if ( tipoDocumentoProcesso.equalsIgnoreCase(TIPO_DOCU_COLETA) )
			{
				registro.addElement(configuraJsonDocumentoTipoProcesso(TIPO_DOCU_COLETA, cursor.getString(cursor.getColumnIndex(FLD_JSON_TIPO_DOC))));
				for ( int i = 1; i <= TelaFotoUtil.QTD_FOTOS; i++ )
				{
					TelaFotoUtil.recuperaRegistroFotoTransmissaoV2(dbFoto, registro, cursor.getString(cursor.getColumnIndex("FOTO_COLETA_"+i)));
				}
			}
			else
			{
				registro.addElement(configuraJsonDocumentoTipoProcesso(TIPO_DOCU_ENTREGA, cursor.getString(cursor.getColumnIndex(FLD_JSON_TIPO_DOC))));
				for ( int i = 1; i <= TelaFotoUtil.QTD_FOTOS; i++ )
				{
					TelaFotoUtil.recuperaRegistroFotoTransmissaoV2(dbFoto, registro, cursor.getString(cursor.getColumnIndex("FOTO_ENTREGA_"+i)));
				}
			}
			registro.addElement(br.com.selsaren.LP.Versao.getVersao());
		}

		// Substitui valores nulos por "0"
		int nIndice;
		// indexOf scans from the start on each pass, so every null is replaced. For example, [1,
		// null, null] becomes [1, "0", "0"] after two passes, and the third pass finds no null.
		while ((nIndice = registro.indexOf(null)) > -1)
		{
			registro.setElementAt("0", nIndice);
		}
		return registro;
	}
	
	/**
	 * Filtra os documentos do material pelo tipo de processo e retorna o JSON resultante
	 */
	private String configuraJsonDocumentoTipoProcesso(String tipoDocumentoProcesso, String jsonTipoDocuProc)
	{
		// Documents are compared case-insensitively: types "C", "E" and "c" filtered by "C" keep
		// the first and third. An absent or empty list returns "", while a non-empty list with no
		// match returns the JSON of an empty list.
		ArrayList<DocumentoMaterial> listaDocumentos = getListaDocumentoMaterial(jsonTipoDocuProc);		
		
		if( listaDocumentos == null || listaDocumentos.size() == 0 )
		{
			return ""; // Retorna vazio
		}
		ArrayList<DocumentoMaterial> listaFiltrada = new ArrayList<DocumentoMaterial>();
		
		for ( DocumentoMaterial docuMaterial : listaDocumentos )
		{
			if ( docuMaterial.getTipoProcesso().equalsIgnoreCase(tipoDocumentoProcesso) )
			{
				listaFiltrada.add(docuMaterial);
			}
		}
		return new Gson().toJson(listaFiltrada);
	}

	@Override
	public void eliminarRegistrosAntigos( int dias ) throws Exception
	{}

	@Override
	public void limparDataBase( Context ctx ) throws Exception
	{
		// Clears the table through DBTab.limparDB inside one transaction; an exception skips the
		// commit.
		DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

		try
		{
			banco.startTransaction();
			super.limparDB(ctx, false);
			banco.commitTransaction();
		}
		finally
		{
			banco.endTransaction();
		}
	}
	
	@Override
	public ContentValues getContentValues( long doc, Hashtable<String, String> hashTbValores )
	{
		return null;
	}

	@Override
	public int[] recuperaSequenciaCamposValidacao()
	{
		return new int[] {};
	}

	@Override
	public ContentValues getContentValues( Context ctx, FieldsFicha fields, Location location ) throws Exception
	{
		return null;
	}

	@Override
	public RegistroTransmissao recuperaRegistroTransmissao( int tipo, Cursor cursor )
	{
		return null;
	}

	/**
	 * Deletes the photo records of each material on the trip through DBFoto, then every material
	 * row of the trip in one statement. No transaction is opened. Nothing is deleted when the trip
	 * has no materials or the query fails.
	 */
	public void excluirMaterialFromIDViagem( String docViagem ) throws Exception
	{
		ArrayList<MaterialDestino> materiaisByViagem = getMateriaisByViagem(docViagem);
		
		if ( materiaisByViagem != null && materiaisByViagem.size() > 0 )
		{
			DBFoto db = new DBFoto(new ConfiguracaoOnlineLP());
			for ( MaterialDestino m : materiaisByViagem )
			{
				db.eliminarRegistro(Global.FICHA_MATERIAL_VIAGEM, Long.parseLong(m.getDocumento()), 0L);
			}
			
			this.excluir(FLD_DOC_VIAGEM + " = ?", new String[] {docViagem });	
		}
		
	}

	/**
	 * Deletes one material inside its own transaction and throws the localized error when no row
	 * was removed. The photo records are removed before that check.
	 */
	public void excluirMaterialByID( Context ctx, String documento ) throws Exception
	{
		if (excluirMaterialByID(documento, true) <= 0)
		{
			throw new Exception(ctx.getString(R.string.ERRO_EXCLUSAO_ATUALIZACAO_DB));	
		}
	}
	
	
	/**
	 * Selects the trip's materials marked STATUS_NAO_ENTREGUE at the trip's current destination,
	 * as given by getFichaDestinoAtual.
	 */
	public ArrayList<MaterialDestino> getMateriaisNaoEntreguesByViagemDestino( FichaViagem viagemAtual )
	{
		return recuperaListMateriais(FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_ENTR+" = ? AND "+FLD_STATUS+" = ?", new String[] {viagemAtual.getDocumento(), viagemAtual.getFichaDestinoAtual().getDocumento(), DBMateriais.STATUS_NAO_ENTREGUE});
	}


	/**
	 * Returns the rows selected by getMateriaisNaoEntreguesByViagemDestino to the undelivered
	 * pool: delivery destination SEM_DESTINO_ENTREGA, status back to STATUS_NAO_INFORMADO, and
	 * delivery photo columns cleared. ENVIO and VALIDA are left as they are.
	 */
	public void resetarMateriaisNaoEntreguesByViagemDestino( Context ctx, FichaViagem viagemAtual ) throws Exception
	{
		ContentValues cv = new ContentValues();
		cv.put(FLD_DOC_DEST_ENTR, LPConstants.SEM_DESTINO_ENTREGA);
		cv.put(FLD_STATUS, DBMateriais.STATUS_NAO_INFORMADO);
		cv.putNull(FLD_FOTO_ENTREGA_1);
		cv.putNull(FLD_FOTO_ENTREGA_2);
		cv.putNull(FLD_FOTO_ENTREGA_3);
		cv.putNull(FLD_FOTO_ENTREGA_4);
		
		atualizar(ctx, cv, FLD_DOC_VIAGEM+" = ? AND "+FLD_DOC_DEST_ENTR+" = ? AND "+FLD_STATUS+" = ?", new String[] {viagemAtual.getDocumento(), viagemAtual.getFichaDestinoAtual().getDocumento(), DBMateriais.STATUS_NAO_ENTREGUE});
	}
	
	
	/**
	 * Long.parseLong runs first, so a non-numeric id throws before any photo or row is deleted.
	 * With ctrlTransacao, the delete is wrapped in its own transaction, but the photo deletion
	 * always happens before that transaction and outside it.
	 */
	private int excluirMaterialByID( String documento, boolean ctrlTransacao ) throws Exception
	{
		DBFoto db = new DBFoto(new ConfiguracaoOnlineLP());
		db.eliminarRegistro(Global.FICHA_MATERIAL_VIAGEM, Long.parseLong(documento), 0L);
			
		if( ctrlTransacao )
		{
			DBConnection banco = DBConnection.getInstance(new DBSqlDDL_LP());

			try
			{
				banco.startTransaction();
				int iRet = this.excluir("DOCUMENTO = ?", new String[] {documento });
				banco.commitTransaction();
				return iRet;
			}
			finally
			{
				banco.endTransaction();
			}
		}
		else
		{
			return this.excluir("DOCUMENTO = ?", new String[] {documento });
		}
	}
	
	
	private DBMateriais( Parcel in )
	{
		super( in );
	}

	/**
	 * createFromParcel reads nothing from source and returns a freshly constructed instance on the
	 * default connection.
	 */
	public static final Parcelable.Creator<DBMateriais>	CREATOR	= new Parcelable.Creator<DBMateriais>() {

		@Override
		public DBMateriais createFromParcel(Parcel source) {			
			return new DBMateriais();
		}

		@Override
		public DBMateriais[] newArray(int size) {	
			return new DBMateriais[size];
		}};
}
