package br.com.selsaren.LP;

import android.database.Cursor;
import android.os.Bundle;

import br.com.selsaren.ActivityPrincipal;
import br.com.selsaren.LP.cadastro.PersonalizacaoTelaCamposLP;
import br.com.selsaren.LP.configuracao.ConfPersonalizadaLP;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.login.LoginConfiguracaoLP;
import br.com.selsaren.LP.online.ConfiguracaoMenuSincronismoILP;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.gui.camera.Foto;
import br.com.selsaren.gui.camera.TelaFotoUtil;
import br.com.selsaren.util.SDCardUtils;

import java.io.File;

public class SismaLP extends ActivityPrincipal {
	
	public SismaLP() {
		super();
		contexto = this;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keep these assignments ahead of super.onCreate so they are already set when the base
		// setup runs.
		this.dbSqlDDL = new DBSqlDDL_LP();
		this.configPersonalizada = new ConfPersonalizadaLP();
		this.personalizacaoTelaCampos = new PersonalizacaoTelaCamposLP();
		this.configuracaoMenuSincronismo = new ConfiguracaoMenuSincronismoILP();
		this.loginConfiguracao = new LoginConfiguracaoLP();
		this.configOnline = new ConfiguracaoOnlineLP();
		
		this.parametros = ParametrosLP.getInstance();

		super.onCreate(savedInstanceState);
	}

	
	/**
	 * Runs in this order: photo files with no link are removed, then old trip rows, then material
	 * photos. A non-empty error text throws, so the material photo cleanup is skipped.
	 */
	@Override
	public void eliminarRegistrosAntigos(int qtdeDias) throws Exception {
		// Exclui File de Foto que nao esta associado a nenhuma ficha
        TelaFotoUtil.excluirFileFotosSemLink(new ConfiguracaoOnlineLP(), new DBTab[0]);

        // Exclui os registros antigos
		StringBuffer retorno = eliminarRegistros(qtdeDias, 
																	new DBViagem());
		if (retorno.length() > 0) {
			throw new Exception(retorno.toString());
		}

		// Excluir Foto de Fichas de Materiais.
        excluirFileFotosMateriaisSemLink();
	}

    /**
     * Deletes every file in the pictures folder that has no Foto row, or whose name is in none of
     * the eight material photo columns. The result of delete is ignored, so a file that fails to
     * delete is left without notice.
     */
    public static void excluirFileFotosMateriaisSemLink() {
    	// Verifica se a foto no SDCARD esta associada a algum registro da tabela de Materiais.
    	// Se nao estiver associada a nenhum material, apaga a foto.
    	ConfiguracaoOnlineLP configOnline = new ConfiguracaoOnlineLP();
    	
    	DBFoto dbFoto = new DBFoto(configOnline);
    	
    	File[] arquivosFotoSD = SDCardUtils.getFilesList(configOnline.getContexto(), "DIRECTORY_PICTURES").listFiles();
    	DBMateriais dbMateriais = new DBMateriais();
    	
    	// listFiles returns null when the path is not a readable directory; then nothing is
    	// deleted.
    	if (arquivosFotoSD != null) {
    		// Para cada arquivo no SDCARD verifica se esta associado a algum material
    		for (File fileFotoSD : arquivosFotoSD) {
    			Foto foto = dbFoto.getFoto(fileFotoSD.getName());
    			
    			if (foto == null) {
    				// Nao existe link na tabela de fotos, apenas arquivo no SDCARD.
    				// Apaga o arquivo do SDCARD
    				fileFotoSD.delete();
    			} else {
    				// Verifica se a foto esta associada a algum material
    				Cursor cursor = null;
    				
    				try {
    					String whereClause = "FOTO_COLETA_1 = ? OR FOTO_COLETA_2 = ? OR FOTO_COLETA_3 = ? OR FOTO_COLETA_4 = ? OR "
    						+ "FOTO_ENTREGA_1 = ? OR FOTO_ENTREGA_2 = ? OR FOTO_ENTREGA_3 = ? OR FOTO_ENTREGA_4 = ? ";
    				
    					// The same name is bound once for each of the eight placeholders.
    					String[] whereArgs = new String[] {foto.getNome(), foto.getNome(), foto.getNome(), foto.getNome(), 
    																		foto.getNome(), foto.getNome(), foto.getNome(), foto.getNome()};
    					cursor = dbMateriais.consultar(whereClause, whereArgs);
    					
    					// A null cursor counts as not referenced, so the file is deleted.
    					if (cursor == null || cursor.getCount() <= 0) {
    						// Não está associada a nenhum material, apaga a foto do SDCARD
    						fileFotoSD.delete();
    					} else {
    						// Arquivo em uso, nao remove.
    					}
    				} finally {
    					// Closes the cursor for each file, even when the query throws.
    					if (cursor != null && ! cursor.isClosed()) {
    						cursor.close();
    					}
    				}
    			}
    		}
    	}
    }	
}
