/*
 * Keeps the stops of a trip in the local DB_DESTINO table and builds transmission records from
 * them. Rows are added in three ways: inserir with a FichaDestino, adicionarNovoDestino for a stop
 * added by hand, or the values from getContentValuesItem for an imported item. Within a trip, each
 * row gets its SISMA_ITEMVIAGEM from getNextItemViagem or from the item. Every FichaDestino lookup
 * goes through recuperaListDestinos, which turns cursor rows into objects. Updates match on
 * FLD_DOCUMENTO inside start, commit and end transaction calls, and several of them reset
 * FLD_ENVIO and FLD_VALIDA so recuperaEstruturaFichaTransmissao picks the row up again once it has
 * left STATUS_AGUARDANDO_SAIDA.
 */
package br.com.selsaren.LP.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.Versao;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.ItemLiberacao;
import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBConnection;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.login.Login;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.DataHora;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class DBDestinos extends DBTab {

    /**
     * Status codes are stored as text in FLD_STATUS. The queries below group them: 2, 4, 5 and 6
     * count as active for getLastDestinoEmProgressoByViagem, 3 and 100 both count as done for
     * getQtdDestinosFinalizados, and rows in 1 are left out of transmission.
     */
    public static final String STATUS_AGUARDANDO_SAIDA = "1";
    public static final String STATUS_EM_PROGRESSO = "2";
    public static final String STATUS_FINALIZADO = "3";
    public static final String STATUS_AGUARDANDO_ENTREGA = "4";
    public static final String STATUS_AGUARDANDO_COLETA= "5";
    public static final String STATUS_AGUARDANDO_ENTREGA_COLETA = "6";
    public static final String STATUS_CANCELADO = "100";

    /**
     * Type codes for FLD_TIPO. The delivery queries accept both TIPO_ENTREGA and TIPO_ENTR_COLE,
     * so a row of type 4 shows up in getDestinosEntregaByViagem alongside type 2 rows.
     */
    public static final String TIPO_COLETA = "1";
    public static final String TIPO_ENTREGA = "2";
    public static final String TIPO_DESLOCAMENTO = "3";
    public static final String TIPO_ENTR_COLE = "4";

    /**
     * Origin codes for FLD_ORIGEM. getContentValues picks one from isImportado,
     * adicionarNovoDestino always writes ORIGEM_CADASTRADO and getContentValuesItem always writes
     * ORIGEM_IMPORTADO.
     */
    public static final String ORIGEM_IMPORTADO = "1";
    public static final String ORIGEM_CADASTRADO = "2";

    /**
     * Table name used by the create script, the column-add script and every constructor chain,
     * which all hand DB_DESTINO to DBTab.
     */
    public static final String DB_DESTINO = "DB_DESTINO";
    public static final String FLD_DOCUMENTO = "DOCUMENTO";
    public static final String FLD_DOC_VIAGEM = "DOC_VIAGEM";
    public static final String FLD_COLETOR = "COLETOR";
    public static final String FLD_CODIUSUA = "CODIUSUA";
    public static final String FLD_SISMA_DIV2 = "SISMA_DIV2";
    public static final String FLD_SISMA_DOCU = "SISMA_DOCU";
    public static final String FLD_SISMA_ITEMVIAGEM = "SISMA_ITEMVIAGEM";
    public static final String FLD_CODIDEST = "CODIDEST";
    public static final String FLD_TIPO = "TIPO";
    public static final String FLD_MEDICAO_INIC = "MEDICAO_INIC";
    public static final String FLD_MEDICAO_FINA = "MEDICAO_FINA";
    public static final String FLD_DATA_INIC = "DATA_INIC";
    public static final String FLD_HORA_INIC = "HORA_INIC";
    public static final String FLD_DATA_FINA = "DATA_FINA";
    public static final String FLD_HORA_FINA = "HORA_FINA";
    public static final String FLD_ORIGEM = "ORIGEM";
    public static final String FLD_STATUS = "STATUS";

    public static final String FLD_RESPONSAVEL = "RESPONSAVEL";

    /**
     * Adds FLD_RESPONSAVEL to a table that lacks it; a table built by SCRIPT_DB_VIAGEM_ITEM
     * already has that column, so running both would try to add it twice.
     */
    public static final String SCRIPT_ADD_FLD_RESPONSAVEL = "ALTER TABLE "+DB_DESTINO+" ADD "+FLD_RESPONSAVEL+" VARCHAR2(10)";

    /**
     * Shared static start date and time, overwritten by each novaFicha call across all instances;
     * neither adicionarNovoDestino nor getContentValuesItem writes them into the values they
     * build.
     */
    public static String dataInicial;
    public static String horaInicial;

    /**
     * Called at the start of adicionarNovoDestino and getContentValuesItem, so code reading
     * dataInicial afterwards sees the moment of the latest of those calls.
     */
    public static void novaFicha() {
        dataInicial = DataHora.getDataAtual();
        horaInicial = DataHora.getHoraAtual(false);
    }

    /**
     * DOCUMENTO is the autoincrementing local key that every update and delete in this class
     * matches on; the send-control columns from DBTab.DEFINICAO_COLUNAS_ENVIO come last.
     */
    public static final String SCRIPT_DB_VIAGEM_ITEM =
            "CREATE TABLE " + DB_DESTINO + " ( " +
                    FLD_DOCUMENTO + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    FLD_DOC_VIAGEM + " INTEGER, " +
                    FLD_COLETOR + " VARCHAR2(5), " +
                    FLD_CODIUSUA + " VARCHAR2(10), " +
                    FLD_SISMA_DIV2 + " VARCHAR2(5), " +
                    FLD_SISMA_DOCU + " INTEGER(9), " +
                    FLD_SISMA_ITEMVIAGEM + " INTEGER(5), " +
                    FLD_CODIDEST + " VARCHAR2(5), " +
                    FLD_TIPO + " VARCHAR2(2), " +
                    FLD_MEDICAO_INIC + " VARCHAR2(15), " +
                    FLD_MEDICAO_FINA + " VARCHAR2(15), " +
                    FLD_DATA_INIC + " VARCHAR2(10), " +
                    FLD_HORA_INIC + " VARCHAR2(10), " +
                    FLD_DATA_FINA + " VARCHAR2(10), " +
                    FLD_HORA_FINA + " VARCHAR2(10), " +
                    FLD_ORIGEM + " VARCHAR2(1), " +
                    FLD_STATUS + " VARCHAR2(1), " +
                    FLD_RESPONSAVEL + " VARCHAR2(10), " +
                    DBTab.DEFINICAO_COLUNAS_ENVIO + ");";

    /**
     * Column list handed to DBTab by the default constructors; it follows the table order and ends
     * with the inherited FLD_ENVIO and FLD_VALIDA.
     */
    public static final String COLUNAS[] = new String[] {
            FLD_DOCUMENTO,
            FLD_DOC_VIAGEM,
            FLD_COLETOR,
            FLD_CODIUSUA,
            FLD_SISMA_DIV2,
            FLD_SISMA_DOCU,
            FLD_SISMA_ITEMVIAGEM,
            FLD_CODIDEST,
            FLD_TIPO,
            FLD_MEDICAO_INIC,
            FLD_MEDICAO_FINA,
            FLD_DATA_INIC,
            FLD_HORA_INIC,
            FLD_DATA_FINA,
            FLD_HORA_FINA,
            FLD_ORIGEM,
            FLD_STATUS,
            FLD_RESPONSAVEL,
            FLD_ENVIO,
            FLD_VALIDA
    };

    /**
     * All constructors end here with table DB_DESTINO; the no-argument one reaches it through the
     * private String[] constructor, which takes its connection from DBConnection.getInstance with
     * a new DBSqlDDL_LP, while the others use the caller's connection.
     */
    private DBDestinos(DBConnection sql, String tab, String[] cols) {
        super(sql, tab, cols);
    }

    private DBDestinos(String[] cols) {
        this(DBConnection.getInstance(new DBSqlDDL_LP()), DB_DESTINO, cols);
    }

    public DBDestinos(DBConnection sql, String[] cols){
        this(sql, DB_DESTINO, cols);
    }

    public DBDestinos(DBConnection sql) {
        this(sql, COLUNAS);
    }

    public DBDestinos() {
        this(COLUNAS);
    }

    @Override
    public long inserir(ContentValues args) {
        return super.inserir(args);
    }

    /**
     * The next SISMA_ITEMVIAGEM is written into the passed destino itself before the insert, so
     * the caller's object carries the number afterwards. Returns -1 without inserting when no
     * number could be read.
     */
    public long inserirDestinoForColetaMaterialInicial(FichaDestino destino) {
        int itemViagem = getNextItemViagem(destino.getDocViagem());

        if (itemViagem == -1) {
            return -1;
        }

        destino.setSismaItemViagem(String.valueOf(itemViagem));

        return inserir(destino);
    }

    /**
     * FLD_DOCUMENTO is not put in the values, so the table's AUTOINCREMENT assigns it; the result
     * is whatever DBTab.inserir returns.
     */
    public long inserir(FichaDestino ficha) {
        return super.inserir(getContentValues(ficha));
    }

    /**
     * Maps each form field to its column, except the key. The row is always written as unsent
     * (ENVIO_NAO_ENVIADO, VALIDA 0) whatever the form holds, and FLD_ORIGEM follows isImportado:
     * an imported form is stored with ORIGEM_IMPORTADO, "1".
     */
    private ContentValues getContentValues(FichaDestino ficha) {
        ContentValues cv = new ContentValues();
        cv.put(FLD_DOC_VIAGEM, ficha.getDocViagem());
        cv.put(FLD_COLETOR, ficha.getColetor());
        cv.put(FLD_CODIUSUA, ficha.getCodiusua());
        cv.put(FLD_SISMA_DIV2, ficha.getSismaDiv2());
        cv.put(FLD_SISMA_DOCU, ficha.getSismaDocu());
        cv.put(FLD_SISMA_ITEMVIAGEM, ficha.getSismaItemViagem());
        cv.put(FLD_CODIDEST, ficha.getCodidest());
        cv.put(FLD_TIPO, ficha.getTipo());
        cv.put(FLD_MEDICAO_INIC, ficha.getMedicaoInicial());
        cv.put(FLD_MEDICAO_FINA, ficha.getMedicaoFinal());
        cv.put(FLD_DATA_INIC, ficha.getDataInic());
        cv.put(FLD_HORA_INIC, ficha.getHoraInic());
        cv.put(FLD_DATA_FINA, ficha.getDataFina());
        cv.put(FLD_HORA_FINA, ficha.getHoraFina());
        cv.put(FLD_ORIGEM, ficha.isImportado() ? ORIGEM_IMPORTADO : ORIGEM_CADASTRADO);
        cv.put(FLD_STATUS, ficha.getStatus());
        cv.put(FLD_RESPONSAVEL, ficha.getResponsavel());
        cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
        cv.put(FLD_VALIDA, 0);
        return cv;
    }

    /**
     * All rows of every trip in ascending FLD_DOCUMENTO order, or null when the query throws.
     */
    public ArrayList<FichaDestino> getAllDestinos() {
        return recuperaListDestinos(null, null);
    }

    /**
     * Returns null both when no row matches and when recuperaListDestinos failed with an
     * exception, so callers cannot tell those two cases apart.
     */
    public FichaDestino getDestinoByID(String id) {
        ArrayList<FichaDestino> lista = recuperaListDestinos(FLD_DOCUMENTO + " = ?", new String[] { String.valueOf(id) });

        if (lista == null || lista.size() == 0) {
            return null;
        }

        return lista.get(0);
    }

    /**
     * Looks up a stop by trip document and item number; if several rows share the pair, the one
     * with the lowest FLD_DOCUMENTO is returned because of the default ascending order.
     */
    public FichaDestino getDestinoBySismaID(String docViagem, String sismaItemviagem) {
        ArrayList<FichaDestino> lista = recuperaListDestinos(FLD_DOC_VIAGEM + " = ? AND " + FLD_SISMA_ITEMVIAGEM + " = ?", new String[] { docViagem, sismaItemviagem } );

        if (lista == null || lista.size() == 0) {
            return null;
        }

        return lista.get(0);
    }

    /**
     * Same lookup as getDestinoBySismaID, but returns only FLD_DOCUMENTO, with an empty string
     * instead of null when nothing is found or the query failed.
     */
    public String getDocDestinoBySismaID(String docViagem, String sismaItemviagem) {
        ArrayList<FichaDestino> lista = recuperaListDestinos(FLD_DOC_VIAGEM + " = ? AND " + FLD_SISMA_ITEMVIAGEM + " = ?", new String[] { docViagem, sismaItemviagem } );

        if (lista == null || lista.size() == 0) {
            return "";
        }

        return lista.get(0).getDocumento();
    }

    public ArrayList<FichaDestino> getDestinosByViagem(String docViagem) {
        return recuperaListDestinos(FLD_DOC_VIAGEM + " = ?", new String[] { String.valueOf(docViagem) });
    }

    /**
     * Returns the newest active stop of the trip: among statuses 2, 4, 5 and 6 the highest
     * FLD_DOCUMENTO wins, so with row 7 in status 2 and row 9 in status 4 it returns row 9. Status
     * values are placed in the SQL unquoted; only the trip document is bound.
     */
    public FichaDestino getLastDestinoEmProgressoByViagem(String docViagem) {
        ArrayList<FichaDestino> lista = recuperaListDestinos(
                FLD_DOC_VIAGEM + " = ? AND " + FLD_STATUS + " IN (" +
                        STATUS_EM_PROGRESSO + ", " + STATUS_AGUARDANDO_ENTREGA + ", " +
                        STATUS_AGUARDANDO_COLETA + ", " + STATUS_AGUARDANDO_ENTREGA_COLETA +
                        ")",
                new String[] { String.valueOf(docViagem) },
                FLD_DOCUMENTO + " DESC"
        );

        return lista != null && lista.size() > 0 ? lista.get(0) : null;
    }

    /**
     * Returns every stop of the trip that has been started, meaning any status except 1 and 100,
     * newest start first. The sort compares the stored text of DATA_INIC and then HORA_INIC.
     */
    public ArrayList<FichaDestino> getDestinosApontadosByViagem(String docViagem) {
        return recuperaListDestinos(
                FLD_DOC_VIAGEM + " = ? AND " + FLD_STATUS + " IN (" +
                    STATUS_EM_PROGRESSO + ", " + STATUS_FINALIZADO + ", " +
                    STATUS_AGUARDANDO_ENTREGA + ", " + STATUS_AGUARDANDO_COLETA + ", " +
                    STATUS_AGUARDANDO_ENTREGA_COLETA +
                ")",
                new String[] { docViagem },
                FLD_DATA_INIC + " DESC, " + FLD_HORA_INIC + " DESC"
        );
    }

    /**
     * Covers all trips rather than one, and takes in-progress, finished and cancelled rows in
     * insertion order.
     */
    public ArrayList<FichaDestino> getDestinosApontadosForTransmissaoFoto() {
        return  recuperaListDestinos(
                FLD_STATUS + " IN (" + STATUS_EM_PROGRESSO + "," + STATUS_FINALIZADO + "," + STATUS_CANCELADO + ")",
                null,
                FLD_DOCUMENTO
        );
    }

    /**
     * Open delivery stops of a trip: type 2 or 4 with any status except 3 or 100.
     */
    public ArrayList<FichaDestino> getDestinosEntregaByViagem(String docViagem) {
        return recuperaListDestinos(
                FLD_DOC_VIAGEM + " = ? AND " +
                        FLD_TIPO + " IN (" + TIPO_ENTREGA + "," + TIPO_ENTR_COLE + ") AND " +
                        FLD_STATUS + " NOT IN (" + STATUS_FINALIZADO + "," + STATUS_CANCELADO + ")",
                new String[] { docViagem }
        );
    }

    /**
     * Same filter as getDestinosEntregaByViagem narrowed to one item number. It returns null when
     * the item is not an open delivery; for example, a type 2 row already in status 3 yields null.
     */
    public FichaDestino getDestinoEntregaBySismaID(String docViagem, String sismaItemviagem) {
        ArrayList<FichaDestino> lista = recuperaListDestinos(
                FLD_DOC_VIAGEM + " = ? AND " +
                        FLD_SISMA_ITEMVIAGEM + " = ? AND " +
                        FLD_TIPO + " IN (" + TIPO_ENTREGA + "," + TIPO_ENTR_COLE + ") AND " +
                        FLD_STATUS + " NOT IN (" + STATUS_FINALIZADO + "," + STATUS_CANCELADO + ")",
                new String[] { docViagem, sismaItemviagem }
        );

        if (lista == null || lista.size() == 0) {
            return null;
        }

        return lista.get(0);
    }

    /**
     * Counts every row of the trip regardless of status.
     */
    public int getQtdDestinos(String docViagem) {
        return getQtdReg(FLD_DOC_VIAGEM + " = ?", new String[] { docViagem });
    }

    /**
     * Cancelled rows (100) count as finished along with status 3, so a trip of 4 rows with 2
     * finished and 1 cancelled gives 3.
     */
    public int getQtdDestinosFinalizados(String docViagem) {
        return getQtdReg(FLD_DOC_VIAGEM + " = ? AND " + FLD_STATUS + " IN (" + STATUS_FINALIZADO + "," + STATUS_CANCELADO + ")", new String[] { docViagem });
    }

    /**
     * Shared reader for all FichaDestino lookups. It returns an empty list when the query yields
     * no cursor and null when anything throws while querying or reading. Otherwise it returns one
     * FichaDestino per row in the requested order, and the cursor is closed in every case.
     */
    private ArrayList<FichaDestino> recuperaListDestinos(String selection, String[] selectionArgs, String order) {
        ArrayList<FichaDestino> lista = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = sql.query(tabela, null, selection, selectionArgs, null, null, order);

            if (cursor == null) {
                return lista;
            }

            while (cursor.moveToNext()) {
                // Argument order follows the FichaDestino constructor, which puts COLETOR and
                // CODIUSUA before DOC_VIAGEM, unlike the table order; swapping two of these would
                // quietly put values in the wrong fields.
                lista.add(new FichaDestino(
                        getString(cursor, FLD_DOCUMENTO),
                        getString(cursor, FLD_COLETOR),
                        getString(cursor, FLD_CODIUSUA),
                        getString(cursor, FLD_DOC_VIAGEM),
                        getString(cursor, FLD_SISMA_DIV2),
                        getString(cursor, FLD_SISMA_DOCU),
                        getString(cursor, FLD_SISMA_ITEMVIAGEM),
                        getString(cursor, FLD_CODIDEST),
                        getString(cursor, FLD_TIPO),
                        getString(cursor, FLD_MEDICAO_INIC),
                        getString(cursor, FLD_MEDICAO_FINA),
                        getString(cursor, FLD_DATA_INIC),
                        getString(cursor, FLD_HORA_INIC),
                        getString(cursor, FLD_DATA_FINA),
                        getString(cursor, FLD_HORA_FINA),
                        getString(cursor, FLD_ORIGEM),
                        getString(cursor, FLD_STATUS),
                        getString(cursor, FLD_RESPONSAVEL))
                );
            }
        } catch (Exception e) {
            return null;
        } finally {
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
        }

        return lista;
    }

    /**
     * The default order is FLD_DOCUMENTO ascending, which is insertion order under AUTOINCREMENT.
     */
    private ArrayList<FichaDestino> recuperaListDestinos(String selection, String[] selectionArgs) {
        return recuperaListDestinos(selection, selectionArgs, FLD_DOCUMENTO + " ASC");
    }

    /**
     * Reads a column by name; if the column is missing or the read throws, it returns null and the
     * row is still built with that field null.
     */
    private String getString(Cursor cursor, String col) {
        String str = null;
        try {
            str = cursor.getString(cursor.getColumnIndex(col));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Deletes the row, then calls DBMateriais.limparMateDestEntrega for the same document. Only a
     * negative result from excluir throws, so deleting zero rows still goes on to the materials
     * call and the commit. Any exception leaves commitTransaction unrun, while endTransaction in
     * finally still runs.
     */
    public void excluirDestino(Context context, String docDestino) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            sql.startTransaction();

            if (excluir(FLD_DOCUMENTO + " = ?", new String[] { docDestino }) < 0) {
                throw new Exception(context.getString(R.string.ERRO_EXCLUSAO_ATUALIZACAO_DB));
            }

            new DBMateriais().limparMateDestEntrega(context, docDestino);

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Cancels by status instead of deleting: the row stays, with STATUS_CANCELADO, and is marked
     * unsent so the cancellation is transmitted. As in excluirDestino, only a negative update
     * result throws, and the materials call runs inside the same transaction block.
     */
    public void cancelarDestino(Context context, String docDestino) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            sql.startTransaction();

            ContentValues cv = new ContentValues();
            cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
            cv.put(FLD_VALIDA, 0);
            cv.put(FLD_STATUS, STATUS_CANCELADO);

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) < 0) {
                throw new Exception(context.getString(R.string.ERRO_EXCLUSAO_ATUALIZACAO_DB));
            }

            new DBMateriais().limparMateDestEntrega(context, docDestino);

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Changing the type marks the row unsent, then calls DBMateriais.excluirTodosMateDestino for
     * the document. Zero updated rows also throws here, so an unknown docDestino never reaches the
     * materials call.
     */
    public void atualizarTipoDestino(Context context, String docDestino, String tipo) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            sql.startTransaction();

            ContentValues cv = new ContentValues();
            cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
            cv.put(FLD_VALIDA, 0);
            cv.put(FLD_TIPO, tipo);

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            new DBMateriais().excluirTodosMateDestino(context, docDestino);

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * status must be numeric text because it goes through parseInt; a non-number throws
     * NumberFormatException before the transaction starts. Status 1 (or "01", which parses to 1)
     * leaves FLD_ENVIO and FLD_VALIDA as they are, and any other status marks the row unsent. Zero
     * rows updated throws.
     */
    public void atualizaStatusDestino(Context context, String docDestino, String status) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            ContentValues cv = new ContentValues();
            cv.put(FLD_STATUS, status);

            if (Integer.parseInt(status) != Integer.parseInt(STATUS_AGUARDANDO_SAIDA)) {
                cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
                cv.put(FLD_VALIDA, 0);
            }

            sql.startTransaction();

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Any change of responsible marks the row unsent; zero rows updated throws, so the commit is
     * skipped.
     */
    public void atualizaResponsavel(Context context, String docDestino, String responsavel) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            ContentValues cv = new ContentValues();
            cv.put(FLD_RESPONSAVEL, responsavel);
            cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
            cv.put(FLD_VALIDA, 0);

            sql.startTransaction();

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Writes the start measurement, date and time without touching FLD_ENVIO or FLD_VALIDA; zero
     * rows updated throws.
     */
    public void atualizaDataHoraMediInicial(Context context, String docDestino, String medicao, String dataInic, String horaInic) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            ContentValues cv = new ContentValues();
            cv.put(FLD_MEDICAO_INIC, medicao);
            cv.put(FLD_DATA_INIC, dataInic);
            cv.put(FLD_HORA_INIC, horaInic);

            sql.startTransaction();

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Counterpart for the end values with the same rules; the medicao argument goes to
     * FLD_MEDICAO_FINA.
     */
    public void atualizaDataHoraFinal(Context context, String docDestino, String medicao, String dataFina, String horaFina) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            ContentValues cv = new ContentValues();
            cv.put(FLD_MEDICAO_FINA, medicao);
            cv.put(FLD_DATA_FINA, dataFina);
            cv.put(FLD_HORA_FINA, horaFina);

            sql.startTransaction();

            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Swaps which destination is active. docProximoDestino is the FLD_DOCUMENTO of the row that
     * receives the status and start data of destinoAtual. The row of destinoAtual is then put back
     * to STATUS_AGUARDANDO_SAIDA with blank start fields. The new values are read from destinoAtual
     * before either update, so the order of the two updates does not matter. Both must touch a
     * row, or the exception skips the commit.
     */
    public void substituirDestinoAtual(Context context, String docProximoDestino, FichaDestino destinoAtual) throws Exception {
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            /* ATUALIZA DESTINO ATUAL */
            ContentValues cv = new ContentValues();
            cv.put(FLD_STATUS, destinoAtual.getStatus());
            cv.put(FLD_MEDICAO_INIC, destinoAtual.getMedicaoInicial());
            cv.put(FLD_HORA_INIC, destinoAtual.getHoraInic());
            cv.put(FLD_DATA_INIC, destinoAtual.getDataInic());

            sql.startTransaction();

            // Example: with row 7 active and docProximoDestino 9, this update gives row 9 the
            // status, measurement and start date and time of row 7.
            if (atualizar(cv, FLD_DOCUMENTO + " = ?", new String[] { docProximoDestino }) <= 0) {
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            // Blank strings are written rather than null, so later reads of the old row get "" for
            // the start fields; neither update in this method touches FLD_ENVIO or FLD_VALIDA.
            ContentValues valueAntigoDestino = new ContentValues();
            valueAntigoDestino.put(FLD_STATUS, DBDestinos.STATUS_AGUARDANDO_SAIDA);
            valueAntigoDestino.put(FLD_MEDICAO_INIC, "");
            valueAntigoDestino.put(FLD_HORA_INIC, "");
            valueAntigoDestino.put(FLD_DATA_INIC, "");

            if(atualizar(valueAntigoDestino, FLD_DOCUMENTO +" = ?", new String[]{destinoAtual.getDocumento()}) <= 0){
                throw new Exception(context.getString(R.string.ERRO_ATUALIZACAO_DB));
            }

            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }

    /**
     * Takes MAX(SISMA_ITEMVIAGEM) for the trip and adds one, so items 1, 2 and 5 give 6 and gaps
     * are never reused. An aggregate without GROUP BY yields a single row, so the ORDER BY and
     * LIMIT do not change the result. Returns -1 only when there is no cursor or no row.
     */
    private int getNextItemViagem(String docViagem) {
        Cursor cursor = sql.query(false, tabela, new String[] { "MAX(" + FLD_SISMA_ITEMVIAGEM + ")" }, FLD_DOC_VIAGEM + " = ?", new String[] { docViagem }, null, null, FLD_SISMA_ITEMVIAGEM + " DESC", "1");

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0) + 1;
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return -1;
    }

    /**
     * Adds a stop registered by hand to the trip, with status 1 and the next item number. Returns
     * false when no number can be read, when inserir returns -1, or when anything throws, since
     * exceptions are caught here.
     */
    public boolean adicionarNovoDestino(FichaViagem viagem, String codidest, String tipo) {
        try {
            novaFicha();

            ContentValues cv = new ContentValues();
            // The collector number is read from the configuration table and the user code from the
            // static Login.LOGIN_USUARIO_CODI as it stands at call time.
            cv.put(FLD_COLETOR, new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor());
            cv.put(FLD_CODIUSUA, Login.LOGIN_USUARIO_CODI);

            int itemViagem = getNextItemViagem(viagem.getDocumento());

            if (itemViagem == -1) {
                return false;
            }

            cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
            cv.put(FLD_VALIDA, 0);
            cv.put(FLD_ORIGEM, ORIGEM_CADASTRADO);
            cv.put(FLD_STATUS, STATUS_AGUARDANDO_SAIDA);
            cv.put(FLD_TIPO, tipo);
            configureContentValue(cv, FLD_DOC_VIAGEM, viagem.getDocumento());
            configureContentValue(cv, FLD_SISMA_DIV2, viagem.getSismaDiv2());
            configureContentValue(cv, FLD_SISMA_DOCU, viagem.getSismaDocu());
            configureContentValue(cv, FLD_SISMA_ITEMVIAGEM, String.valueOf(itemViagem));
            configureContentValue(cv, FLD_CODIDEST, codidest);

            return inserir(cv) != -1;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Builds but does not insert the values for an imported item. The item number comes from the
     * item itself instead of getNextItemViagem, and FLD_TIPO is left out.
     */
    public ContentValues getContentValuesItem(Context context, ItemLiberacao item, String docViagem) {
        novaFicha();

        ContentValues cv = new ContentValues();
        cv.put(FLD_COLETOR, new DBConfiguracao(new DBSqlDDL_LP()).getNumeroColetor());
        cv.put(FLD_CODIUSUA, Login.LOGIN_USUARIO_CODI);
        cv.put(FLD_ENVIO, ENVIO_NAO_ENVIADO);
        cv.put(FLD_VALIDA, 0);
        cv.put(FLD_DOC_VIAGEM, docViagem);
        cv.put(FLD_ORIGEM, ORIGEM_IMPORTADO);
        cv.put(FLD_STATUS, STATUS_AGUARDANDO_SAIDA);
        configureContentValue(cv, FLD_SISMA_DIV2, item.getCodidiv2());
        configureContentValue(cv, FLD_SISMA_DOCU, item.getNumedocu());
        configureContentValue(cv, FLD_SISMA_ITEMVIAGEM, item.getItemviagem());
        configureContentValue(cv, FLD_CODIDEST, item.getCodidest());
        return cv;
    }

    private DBDestinos(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public DBDestinos createFromParcel(Parcel parcel) {
            return new DBDestinos();
        }

        @Override
        public DBDestinos[] newArray(int i) {
            return new DBDestinos[i];
        }
    };

    @Override
    public ContentValues getContentValues(long idReg, Hashtable<String, String> camposObrigatorios) {
        return null;
    }

    @Override
    public ContentValues getContentValues(Context context, FieldsFicha ficha, Location location) throws Exception {
        return null;
    }

    @Override
    public int[] recuperaSequenciaCamposValidacao() {
        return new int[0];
    }

    @Override
    public RegistroTransmissao recuperaRegistroTransmissao(int tipoTransmissao, Cursor cursor) {
        return null;
    }

    @Override
    public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao) {
        // The FLD_ENVIO value to select is derived from tipoTransmissao by
        // DBTab.getStatusTransmissao; rows still in status 1 are never included.
        String statusTransmissao = getStatusTransmissao(tipoTransmissao);
        EstruturaFichaTransmissao estruturaTransmissao = null;
        Cursor cursor = null;

        // Types 0, 1 and 4 use the same filter, and type 2 also requires FLD_VALIDA 0. Any other
        // type leaves cursor null, and the method returns null.
        switch (tipoTransmissao) {
            case 0:
            case 1:
            case 4:
                cursor = consultar(FLD_ENVIO + " = ? AND STATUS NOT IN (" + STATUS_AGUARDANDO_SAIDA + ") ", new String[] { statusTransmissao });
                break;

            case 2:
                cursor = consultar( FLD_ENVIO + " = ? AND " + FLD_VALIDA + " = ? AND STATUS NOT IN (" + STATUS_AGUARDANDO_SAIDA + ") ", new String[]{ statusTransmissao, String.valueOf(0) });
                break;
        }

        if (cursor == null) {
            return null;
        }

        // Also returns null when the query matched nothing, since estruturaTransmissao is created
        // only on the first row.
        try {
            if (cursor.moveToFirst()) {
                estruturaTransmissao = new EstruturaFichaTransmissao();
                // The configuration is opened once per call and read for every record header.
                DBConfiguracao dbConfig = new DBConfiguracao(new DBSqlDDL_LP());

                do {
                    String doc = cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO));
                    String docViagem = cursor.getString(cursor.getColumnIndex(FLD_DOC_VIAGEM));
                    // The trip is loaded for each row to supply its key, which types 0, 1 and 2
                    // send.
                    FichaViagem viagem = new DBViagem().getViagemByID(docViagem);

                    // Every record starts with the fixed values 1, 12, 3, then collector number,
                    // IMEI and app version; the fields after that depend on tipoTransmissao. The
                    // position of each element is the record layout, so changing the order changes
                    // what is sent.
                    Vector fila = new Vector();
                    fila.addElement(1);
                    fila.addElement(12);
                    fila.addElement(Global.FICHA_DESTINO_VIAGEM);

                    fila.addElement(Integer.valueOf(dbConfig.getNumeroColetor()));
                    fila.addElement(dbConfig.getIMEI());
                    fila.addElement(Versao.getVersao());

                    // After the six header elements, type 4 adds only the collector (7 in all),
                    // types 1 and 2 add six (12 in all) and type 0 adds twenty (26 in all); types
                    // 0, 1 and 2 end with the version a second time.
                    if (tipoTransmissao == 4) {
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));

                    } else if (tipoTransmissao == 1 || tipoTransmissao == 2) {
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));
                        fila.addElement(viagem.getChave());
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_ITEMVIAGEM)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIDEST)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_STATUS)));
                        fila.addElement(Versao.getVersao());

                    } else if (tipoTransmissao == 0) {
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_COLETOR)));
                        fila.addElement(viagem.getChave());
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_DOCUMENTO)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIUSUA)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_DOC_VIAGEM)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_DIV2)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_DOCU)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_SISMA_ITEMVIAGEM)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_CODIDEST)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_TIPO)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_MEDICAO_INIC)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_MEDICAO_FINA)));
                        // Only the four date and time fields go through configuraStringVazia
                        // before being sent.
                        fila.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_DATA_INIC))));
                        fila.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_HORA_INIC))));
                        fila.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_DATA_FINA))));
                        fila.addElement(this.configuraStringVazia(cursor.getString(cursor.getColumnIndex(FLD_HORA_FINA))));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_ORIGEM)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_STATUS)));
                        fila.addElement(cursor.getString(cursor.getColumnIndex(FLD_RESPONSAVEL)));
                        fila.addElement(Versao.getVersao());
                    }

                    // Each pass replaces one null element with "0" until indexOf finds none; for
                    // example, a row without RESPONSAVEL sends "0" in that slot.
                    int posicaoValorNull;
                    while(true){
                        posicaoValorNull = fila.indexOf(null);

                        if(posicaoValorNull > -1){
                            fila.setElementAt("0",posicaoValorNull);
                        }else{
                            break;
                        }
                    }

                    // Each record is keyed by the local FLD_DOCUMENTO and always filed under type
                    // FICHA_DESTINO_VIAGEM, whatever tipoTransmissao was.
                    estruturaTransmissao.addRegistro(String.valueOf(Global.FICHA_DESTINO_VIAGEM), doc, fila);

                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when building a record throws.
            cursor.close();
        }

        return estruturaTransmissao;
    }

    @Override
    public void eliminarRegistrosAntigos(int qtdDiaModificacao) throws Exception {

    }

    @Override
    public void limparDataBase(Context context) throws Exception {
        // Runs DBTab.limparDB with false inside a transaction; an exception from it skips the
        // commit while endTransaction still runs.
        DBConnection sql = DBConnection.getInstance(new DBSqlDDL_LP());

        try {
            sql.startTransaction();
            limparDB(context, false);
            sql.commitTransaction();
        } finally {
            sql.endTransaction();
        }
    }
}
