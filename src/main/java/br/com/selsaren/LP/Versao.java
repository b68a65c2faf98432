/*
 * Builds the app version string and a version label that combines string resources, the database
 * version and the build flavor abbreviation.
 */
package br.com.selsaren.LP;

import android.content.Context;

import br.com.selsaren.LP.database.DBSqlDDL_LP;

public class Versao {

	private static final String VERSAO = "032";

	/**
	 * With VERSAO "032" the base is "ANDLP-130.032". Because
	 * isAppCompiladoFlavorForNovoCertificado returns true, the result is "ANDLP-130.032.2".
	 */
	public static String getVersao() {
		String numeroVersao = "ANDLP-130." + VERSAO;

		if (isAppCompiladoFlavorForNovoCertificado()) {
			numeroVersao += ".2";
		}

		return numeroVersao;
	}
	
	
	public static String getLabelVersao(Context ctx) {
		String label = ctx.getString(R.string.G_VERSAO);

		label = label.replace(ctx.getString(R.string.G_VERSAO_INFO), getVersao());
		label = label.replace("@DB@", String.valueOf(DBSqlDDL_LP.getDataBaseVersion()));
		label = label.replace("@build@", BuildConfig.FLAVOR_SIGLA);
		label = label.replace("@ID_CLIENTE@", ctx.getString(R.string.FLAVOR_CONFIG_ID_CLIENTE_WS));

		return label; 
	}

	
	public static boolean isAppCompiladoFlavorForNovoCertificado() {
		return true;
	}
}
