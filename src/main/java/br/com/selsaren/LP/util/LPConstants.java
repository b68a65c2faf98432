/*
 * Shared constants for the LP module: a flag for whether the delivery or collection process is
 * mandatory, the no-destination marker, photo type ids, Intent extra keys, activity result codes,
 * process modes and the preference key used by LPPrefs.
 */
package br.com.selsaren.LP.util;

public class LPConstants
{
	public static final boolean C_PROCESSO_ENTREGA_OU_COLETA_OBRIGATORIO = false;
  public static final String SEM_DESTINO_ENTREGA                       = "0";
  /**
   * Each photo type exists as a string and as an int with the same number (1 for collection, 2 for
   * delivery), so both forms must change together.
   */
  public static final String C_ID_FOTO_TIPO_COLETA                     = "1";
  public static final String C_ID_FOTO_TIPO_ENTREGA                    = "2";
  public static final int ID_FOTO_TIPO_COLETA                          = 1;
  public static final int ID_FOTO_TIPO_ENTREGA                         = 2;
  
  public static final String EXTRA_TIPO_PROCESSO                  = "EXTRA_TIPO_PROCESSO";
  public static final String EXTRA_IS_CONSULTA_DOCU               = "EXTRA_IS_CONSULTA_DOCU";
  public static final String EXTRA_TIPO_ENTREGA_COLETA            = "EXTRA_TIPO_ENTREGA_COLETA";
  public static final String EXTRA_TIPO_DOCUMENTO                 = "EXTRA_TIPO_DOCUMENTO";
  public static final String EXTRA_IS_COLETA_INICIAL              = "EXTRA_IS_COLETA_INICIAL";
  public static final String EXTRA_ID_MATERIAL                    = "EXTRA_ID_DESTINO";
  public static final String EXTRA_ID_DESTINO                     = "EXTRA_ID_DESTINO";
  public static final String EXTRA_ID_VIAGEM                      = "EXTRA_ID_VIAGEM";
  
  /**
   * Key under which LPPrefs stores the last measurement.
   */
  public static final String ULTIMA_MEDICAO = "ULTIMA_MEDICAO";
  
  public static final int RESULT_ENTREGA_REALIZADA = 1;
  public static final int RESULT_COLETA_REALIZADA = 2;
  
  public static final int TIPO_PROCESSO_INSERT  = 1;
  public static final int TIPO_PROCESSO_CONSULTA  = 2;
}
