package br.com.selsaren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import br.com.selsaren.cadastro.FieldsFicha;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.EstruturaFichaTransmissao;

import java.util.ArrayList;
import java.util.Hashtable;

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

    public static final String[] COLUNAS = new String[] {
            FLD_DOCUMENTO, FLD_TIPO_FICHA, FLD_CHAVE, FLD_TIPO_FOTO, FLD_NOME, FLD_DATA, FLD_HORA,
            FLD_ENVIO, FLD_VALIDA
    };

    public static String SCRIPT_DB_FOTO = "CREATE TABLE " + TBL_FOTO + " ( " +
            FLD_DOCUMENTO + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            FLD_TIPO_FICHA + " INTEGER(5), " +
            FLD_CHAVE + " VARCHAR2(25), " +
            FLD_TIPO_FOTO + " INTEGER(1), " +
            FLD_NOME + " VARCHAR2(50), " +
            FLD_DATA + " VARCHAR2(10), " +
            FLD_HORA + " VARCHAR2(10), " +
            DEFINICAO_COLUNAS_ENVIO + ");";

    private final ConfiguracaoOnline configuracaoOnline;

    public DBFoto(ConfiguracaoOnline configuracaoOnline) {
        this(DBConnection.getInstance(configuracaoOnline.getDBSqlDDL()), configuracaoOnline);
    }

    public DBFoto(DBConnection conexao, ConfiguracaoOnline configuracaoOnline) {
        super(conexao, TBL_FOTO, COLUNAS);
        this.configuracaoOnline = configuracaoOnline;
    }

    public ConfiguracaoOnline getConfiguracaoOnline() {
        return configuracaoOnline;
    }

    /**
     * null when no row has this file name.
     */
    public Foto getFoto(String nome) {
        return null; // TODO(#4)
    }

    public ArrayList<Foto> getFotos(Context contexto, int tipoFicha, long chave, int tipoFoto) {
        return null; // TODO(#4)
    }

    public int getQtdFotos(int tipoFicha, String chave, String tipoFoto) {
        return 0; // TODO(#4)
    }

    /**
     * tipoFoto 0 removes the photos of every type.
     */
    public void eliminarRegistro(int tipoFicha, long chave, long tipoFoto) {
        // TODO(#4)
    }

    @Override
    public void eliminarRegistrosAntigos(int qtdeDias) throws Exception {
        // TODO(#4)
    }

    @Override
    public void limparDataBase(Context contexto) throws Exception {
        // TODO(#4)
    }

    @Override
    public ContentValues getContentValues(Context contexto, FieldsFicha fieldsFicha, Location localizacao) throws Exception {
        return null; // TODO(#4)
    }

    @Override
    public ContentValues getContentValues(long idRegistro, Hashtable<String, String> campos) {
        return null; // TODO(#4)
    }

    @Override
    public int[] recuperaSequenciaCamposValidacao() {
        return new int[0]; // TODO(#4)
    }

    @Override
    public RegistroTransmissao recuperaRegistroTransmissao(int tipoTransmissao, Cursor cursor) {
        return null; // TODO(#4)
    }

    @Override
    public EstruturaFichaTransmissao recuperaEstruturaFichaTransmissao(int tipoTransmissao) {
        return null; // TODO(#4)
    }
}
