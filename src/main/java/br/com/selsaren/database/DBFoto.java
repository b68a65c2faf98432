/*
 * Stores photo metadata in DB_FOTO through the DBTab base and keeps the image files in the
 * pictures directory in step with it. Reads build Foto objects numbered by insertion order,
 * deletions remove the files before the rows that name them, and the full wipe does both inside
 * one transaction. For sending, rows are selected by their send status, optionally narrowed to
 * given record keys, and each row is packed into an EstruturaFichaTransmissao entry with the
 * device identity and the file content in Base64. The form-based DBTab hooks return null or an
 * empty array.
 */
package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.util.Base64;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.util.SDCardUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Photo table: one row per photo file, linked to a record by (TIPO_FICHA, CHAVE) and typed by
 * TIPO_FOTO (1 collection, 2 delivery). The files themselves are in the pictures directory.
 */
public class DBFoto extends DBTab {

    public static final String TBL_FOTO = "DB_FOTO";
    public static final String FLD_DOCUMENTO = "DOCUMENTO";
    public static final String FLD_TIPO_FICHA = "TIPO_FICHA";
    public static final String FLD_CHAVE = "CHAVE";
    public static final String FLD_TIPO_FOTO = "TIPO_FOTO";
    public static final String FLD_NOME = "NOME";
    public static final String FLD_DATA = "DATA";
    public static final String FLD_HORA = "HORA";

    /**
     * Order of the columns read by every query here; FLD_ENVIO and FLD_VALIDA come from DBTab.
     */
    public static final String[] COLUNAS = new String[] {
            FLD_DOCUMENTO, FLD_TIPO_FICHA, FLD_CHAVE, FLD_TIPO_FOTO, FLD_NOME, FLD_DATA, FLD_HORA,
            FLD_ENVIO, FLD_VALIDA
    };

    /**
     * DOCUMENTO autoincrements, so ordering by it gives insertion order. CHAVE is text, so record
     * keys are matched as strings.
     */
    public static String SCRIPT_DB_FOTO = "CREATE TABLE " + TBL_FOTO + " ( " +
            FLD_DOCUMENTO + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FLD_TIPO_FICHA + " INTEGER(5), " +
            FLD_CHAVE + " VARCHAR2(25), " +
            FLD_TIPO_FOTO + " INTEGER(1), " +
            FLD_NOME + " VARCHAR2(50), " +
            FLD_DATA + " VARCHAR2(10), " +
            FLD_HORA + " VARCHAR2(10), " +
            DEFINICAO_COLUNAS_ENVIO + ");";

    /** Record type of a photo in a transmission (its status is answered by NOME). */
    public static final int TIPO_FICHA_TRANSMISSAO = 500;

    private final ConfiguracaoOnline configuracaoOnline;

    public DBFoto(ConfiguracaoOnline configuracaoOnline) {
        // Resolves the shared connection from the database definition of the online configuration.
        this(DBConnection.getInstance(configuracaoOnline.getDBSqlDDL()), configuracaoOnline);
    }

    public DBFoto(DBConnection conexao, ConfiguracaoOnline configuracaoOnline) {
        super(conexao, TBL_FOTO, COLUNAS);
        this.configuracaoOnline = configuracaoOnline;
    }

    /**
     * null when no row has this file name.
     */
    public Foto getFoto(String nome) {
        // When several rows share the name, only the first by DOCUMENTO is returned.
        ArrayList<Foto> fotos = recuperaFotos(FLD_NOME + " = ?", new String[] { nome });
        return fotos.isEmpty() ? null : fotos.get(0);
    }

    /**
     * The photos of type tipoFoto of the record (tipoFicha, chave), ordered 1.. as taken.
     */
    public ArrayList<Foto> getFotos(Context contexto, int tipoFicha, long chave, int tipoFoto) {
        // The long key and the int codes are converted to strings for the bind arguments, to match
        // the text CHAVE column.
        return recuperaFotos(FLD_TIPO_FICHA + " = ? AND " + FLD_CHAVE + " = ? AND " + FLD_TIPO_FOTO + " = ?",
                new String[] { String.valueOf(tipoFicha), String.valueOf(chave), String.valueOf(tipoFoto) });
    }

    private ArrayList<Foto> recuperaFotos(String whereClause, String[] whereArgs) {
        ArrayList<Foto> fotos = new ArrayList<Foto>();
        Cursor cursor = sql.query(tabela, COLUNAS, whereClause, whereArgs, null, null, FLD_DOCUMENTO);
        try {
            while (cursor.moveToNext()) {
                // The Foto sequence is the list position plus one (1, 2, 3 for three rows), not
                // DOCUMENTO, so the numbering closes up after a deletion.
                fotos.add(new Foto(fotos.size() + 1, cursor.getInt(cursor.getColumnIndexOrThrow(FLD_TIPO_FOTO)),
                        cursor.getString(cursor.getColumnIndexOrThrow(FLD_NOME))));
            }
        } finally {
            cursor.close();
        }
        return fotos;
    }

    /**
     * Unlike getFotos, the key and the photo type arrive as strings and are bound as given.
     */
    public int getQtdFotos(int tipoFicha, String chave, String tipoFoto) {
        return getQtdReg(FLD_TIPO_FICHA + " = ? AND " + FLD_CHAVE + " = ? AND " + FLD_TIPO_FOTO + " = ?",
                new String[] { String.valueOf(tipoFicha), chave, tipoFoto });
    }

    /**
     * Deletes the photo rows of the record and their files; tipoFoto 0 removes the photos of
     * every type.
     */
    public void eliminarRegistro(int tipoFicha, long chave, long tipoFoto) {
        String whereClause = FLD_TIPO_FICHA + " = ? AND " + FLD_CHAVE + " = ?";
        String[] whereArgs = new String[] { String.valueOf(tipoFicha), String.valueOf(chave) };
        // Example: tipoFoto 2 gives TIPO_FICHA = ? AND CHAVE = ? AND TIPO_FOTO = ? with three
        // arguments, while 0 keeps the clause with two arguments.
        if (tipoFoto != 0) {
            whereClause += " AND " + FLD_TIPO_FOTO + " = ?";
            whereArgs = new String[] { whereArgs[0], whereArgs[1], String.valueOf(tipoFoto) };
        }
        // The files are found through the rows, so they must be deleted before the rows that name
        // them. The result of each file delete is ignored, so a missing file does not stop the row
        // delete.
        excluirArquivos(recuperaFotos(whereClause, whereArgs));
        excluir(whereClause, whereArgs);
    }

    private void excluirArquivos(ArrayList<Foto> fotos) {
        // Resolved once per call; when it is null no file is removed, but the rows still are.
        File diretorio = SDCardUtils.getFilesList(conexao.getDBSqlDDL().getContexto(), "DIRECTORY_PICTURES");
        for (Foto foto : fotos) {
            if (diretorio != null && foto.getNome() != null) {
                new File(diretorio, foto.getNome()).delete();
            }
        }
    }

    /**
     * Photo rows go with the records they belong to (DBViagem removes the photos of the trips it
     * deletes), so nothing is removed here on age alone.
     */
    @Override
    public void eliminarRegistrosAntigos(int qtdeDias) throws Exception {
    }

    /**
     * Deletes every photo row and its file.
     */
    @Override
    public void limparDataBase(Context contexto) throws Exception {
        try {
            conexao.startTransaction();
            // The files are listed from every row before limparDB empties the table, because
            // afterwards their names are gone.
            excluirArquivos(recuperaFotos(null, null));
            super.limparDB(contexto, false);
            conexao.commitTransaction();
        } finally {
            conexao.endTransaction();
        }
    }

    @Override
    public ContentValues getContentValues(Context contexto, FieldsFicha fieldsFicha, Location localizacao) throws Exception {
        return null;
    }

    @Override
    public ContentValues getContentValues(long idRegistro, Hashtable<String, String> campos) {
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

    /**
     * Every photo to transmit for the type (see DBTab.getStatusTransmissao).
     */
    @Override
    public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao) {
        // With chaves null, tipoFicha 0 is never bound, so every photo whose FLD_ENVIO matches the
        // status is selected.
        return recuperaEstruturaFichaTransmissao(tipoTransmissao, 0, null);
    }

    /**
     * The photos to transmit for the type, of the records of tipoFicha whose CHAVE is in chaves
     * (all photos when chaves is null); null when there are none. Each photo is one record of
     * type TIPO_FICHA_TRANSMISSAO keyed by its file name: sistema, modulo, 500, collector, IMEI,
     * version, then NOME, TIPO_FICHA, CHAVE, TIPO_FOTO, DATA, HORA and the file in Base64 ("" when
     * the file is missing).
     */
    public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao, int tipoFicha,
                                                                       ArrayList<String> chaves) {
        // The placeholders grow with the keys. For example, two keys give ENVIO = ? AND TIPO_FICHA
        // = ? AND CHAVE IN (?, ?) with the arguments status, tipoFicha, key1 and key2.
        StringBuilder whereClause = new StringBuilder(FLD_ENVIO + " = ?");
        ArrayList<String> whereArgs = new ArrayList<String>();
        whereArgs.add(getStatusTransmissao(tipoTransmissao));
        if (chaves != null) {
            whereClause.append(" AND " + FLD_TIPO_FICHA + " = ? AND " + FLD_CHAVE + " IN (");
            whereArgs.add(String.valueOf(tipoFicha));
            for (String chave : chaves) {
                // whereArgs.size() > 2 means a key is already bound, so the comma goes before
                // every key but the first.
                whereClause.append(whereArgs.size() > 2 ? ", ?" : "?");
                whereArgs.add(chave);
            }
            whereClause.append(")");
        }
        // The device identity comes from the configuration row of the same database;
        // getNumeroColetor and getIMEI each query that row again for every photo.
        DBConfiguracao dbConfiguracao = new DBConfiguracao(conexao.getDBSqlDDL());
        File diretorio = SDCardUtils.getFilesList(conexao.getDBSqlDDL().getContexto(), "DIRECTORY_PICTURES");
        EstruturaFichaTransmissao estrutura = new EstruturaFichaTransmissao();
        Cursor cursor = consultar(whereClause.toString(), whereArgs.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                String nome = cursor.getString(cursor.getColumnIndexOrThrow(FLD_NOME));
                Vector<Object> dados = new Vector<Object>();
                dados.addElement(configuracaoOnline.getSistema());
                dados.addElement(configuracaoOnline.getModulo());
                dados.addElement(TIPO_FICHA_TRANSMISSAO);
                // The collector and the IMEI are null until the device is configured, so both go
                // through configuraStringVazia.
                dados.addElement(configuraStringVazia(dbConfiguracao.getNumeroColetor()));
                dados.addElement(configuraStringVazia(dbConfiguracao.getIMEI()));
                dados.addElement(configuracaoOnline.getVersaoModulo());
                for (String coluna : new String[] { FLD_NOME, FLD_TIPO_FICHA, FLD_CHAVE, FLD_TIPO_FOTO, FLD_DATA, FLD_HORA }) {
                    dados.addElement(configuraStringVazia(cursor.getString(cursor.getColumnIndexOrThrow(coluna))));
                }
                dados.addElement(lerArquivoBase64(new File(diretorio, nome)));
                // Each entry is keyed by TIPO_FICHA_TRANSMISSAO as text and by the photo's file
                // name.
                estrutura.addRegistro(String.valueOf(TIPO_FICHA_TRANSMISSAO), nome, dados);
            }
        } finally {
            cursor.close();
        }
        // An empty result comes back as null, not as an empty structure.
        return estrutura.getQuantidade() == 0 ? null : estrutura;
    }

    private static String lerArquivoBase64(File arquivo) {
        // A missing path or a directory gives an empty string, so that one photo does not fail the
        // whole batch.
        if (!arquivo.isFile()) {
            return "";
        }
        // The length is cast to int, and the whole file is read into memory in one buffer.
        byte[] conteudo = new byte[(int) arquivo.length()];
        try (DataInputStream entrada = new DataInputStream(new FileInputStream(arquivo))) {
            entrada.readFully(conteudo);
        } catch (IOException e) {
            return "";
        }
        // NO_WRAP leaves out line breaks, so the result is one continuous Base64 string.
        return Base64.encodeToString(conteudo, Base64.NO_WRAP);
    }
}
