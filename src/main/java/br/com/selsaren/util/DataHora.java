package br.com.selsaren.util;

/**
 * Date and time helpers. Dates are "dd/MM/yyyy" and times "HH:mm" strings; an instance holds one
 * date and time pair.
 */
public class DataHora {

    public static final String FORMATO_DATA = "dd/MM/yyyy";
    public static final String FORMATO_HORA = "HH:mm";
    public static final String FORMATO_HORA_SEGUNDOS = "HH:mm:ss";

    public String data;
    public String hora;

    public DataHora(String data, String hora) {
        this.data = data;
        this.hora = hora;
    }

    public static String getDataAtual() {
        return null; // TODO(#4)
    }

    /**
     * false gives "HH:mm", true "HH:mm:ss".
     */
    public static String getHoraAtual(boolean comSegundos) {
        return null; // TODO(#4)
    }

    /**
     * 0 when equal, 1 when the first date and time is later than the second, 2 when earlier.
     */
    public static int comparaDataHora(String data1, String hora1, String data2, String hora2) {
        return 0; // TODO(#4)
    }

    /**
     * Days from dataFinal back to dataInicial: positive when dataInicial is the later one.
     */
    public static int diferencaEntreDatas(String dataInicial, String dataFinal) {
        return 0; // TODO(#4)
    }

    public static String formataData(String data) throws Exception {
        return null; // TODO(#4)
    }

    public static String formataData(String data, String formato) throws Exception {
        return null; // TODO(#4)
    }

    public static DataHora adicionaMinutoInDataHora(String data, String hora, int minutos) throws Exception {
        return null; // TODO(#4)
    }

    public static DataHora subtraiMinutoInDataHora(String data, String hora, int minutos) throws Exception {
        return null; // TODO(#4)
    }
}
