/*
 * Converts between date and time strings and Date values. Every public method parses its input
 * with parseData, which tries three patterns strictly in order, plus parseDataHora when a time is
 * involved. It then compares, subtracts, shifts or reformats the result. Formatter and Calendar
 * instances are created per call, with Locale.US and the device's default time zone. Unreadable
 * input becomes null internally, and each public method turns that into a fixed result (2 or 0) or
 * a ParseException.
 */
package br.com.selsaren.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers. Dates are "dd/MM/yyyy" and times "HH:mm" strings; an instance holds one
 * date and time pair. Dates read from elsewhere may also come as "yyyy-MM-dd" (with or without a
 * time after it) or "yyyyMMdd".
 */
public class DataHora {

    public static final String FORMATO_DATA = "dd/MM/yyyy";
    public static final String FORMATO_HORA = "HH:mm";
    public static final String FORMATO_HORA_SEGUNDOS = "HH:mm:ss";

    /**
     * The order matters: "dd/MM/yyyy" is tried first, and the first pattern that parses wins.
     */
    private static final String[] FORMATOS_LIDOS = { FORMATO_DATA, "yyyy-MM-dd", "yyyyMMdd" };

    public String data;
    public String hora;

    public DataHora(String data, String hora) {
        this.data = data;
        this.hora = hora;
    }

    public static String getDataAtual() {
        return formata(new Date(), FORMATO_DATA);
    }

    /**
     * false gives "HH:mm", true "HH:mm:ss".
     */
    public static String getHoraAtual(boolean comSegundos) {
        return formata(new Date(), comSegundos ? FORMATO_HORA_SEGUNDOS : FORMATO_HORA);
    }

    /**
     * 0 when equal, 1 when the first date and time is later than the second, 2 when earlier (or
     * when either cannot be read). Times are compared to the minute; an empty time is 00:00.
     */
    public static int comparaDataHora(String data1, String hora1, String data2, String hora2) {
        Date instante1 = parseDataHora(data1, hora1);
        Date instante2 = parseDataHora(data2, hora2);
        if (instante1 == null || instante2 == null) {
            // An unreadable input returns 2, the same value as "earlier".
            return 2;
        }
        int comparacao = instante1.compareTo(instante2);
        // Maps the sign of compareTo onto 0, 1 or 2.
        return comparacao == 0 ? 0 : (comparacao > 0 ? 1 : 2);
    }

    /**
     * Days from dataFinal back to dataInicial: positive when dataInicial is the later one; 0 when
     * either cannot be read.
     */
    public static int diferencaEntreDatas(String dataInicial, String dataFinal) {
        Date inicial = parseData(dataInicial);
        Date dataFim = parseData(dataFinal);
        if (inicial == null || dataFim == null) {
            return 0;
        }
        // Both dates are midnight, so the difference is a whole number of days except across a
        // daylight-saving change. A 23-hour day gives 0.958, which rounds to 1.
        return (int) Math.round((inicial.getTime() - dataFim.getTime()) / (24.0 * 60 * 60 * 1000));
    }

    /**
     * The date as "dd/MM/yyyy"; "" for an empty one.
     */
    public static String formataData(String data) throws Exception {
        return formataData(data, FORMATO_DATA);
    }

    /**
     * The date in the given pattern; "" for an empty one. Throws when it cannot be read.
     */
    public static String formataData(String data, String formato) throws Exception {
        if (data == null || data.trim().isEmpty()) {
            return "";
        }
        Date lida = parseData(data);
        if (lida == null) {
            // The error offset is 0 because no part of the text is reported as the failing
            // position.
            throw new ParseException(data, 0);
        }
        return formata(lida, formato);
    }

    public static DataHora adicionaMinutoInDataHora(String data, String hora, int minutos) throws Exception {
        Date instante = parseDataHora(data, hora);
        if (instante == null) {
            throw new ParseException(data + " " + hora, 0);
        }
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(instante);
        // Calendar.add carries across days, so 23:50 plus 20 minutes gives 00:10 of the next day.
        // A negative count moves back.
        calendario.add(Calendar.MINUTE, minutos);
        return new DataHora(formata(calendario.getTime(), FORMATO_DATA), formata(calendario.getTime(), FORMATO_HORA));
    }

    public static DataHora subtraiMinutoInDataHora(String data, String hora, int minutos) throws Exception {
        return adicionaMinutoInDataHora(data, hora, -minutos);
    }

    private static String formata(Date data, String formato) {
        return new SimpleDateFormat(formato, Locale.US).format(data);
    }

    private static Date parseData(String data) {
        if (data == null) {
            return null;
        }
        for (String formato : FORMATOS_LIDOS) {
            SimpleDateFormat leitor = new SimpleDateFormat(formato, Locale.US);
            leitor.setLenient(false);
            // Parsing with a ParsePosition returns null instead of throwing and accepts a readable
            // prefix. A time after "yyyy-MM-dd" is therefore ignored, while non-lenient mode
            // rejects month 13 or day 32.
            Date lida = leitor.parse(data.trim(), new ParsePosition(0));
            if (lida != null) {
                return lida;
            }
        }
        return null;
    }

    private static Date parseDataHora(String data, String hora) {
        Date dia = parseData(data);
        if (dia == null) {
            return null;
        }
        // A blank time is taken as midnight.
        String texto = hora == null || hora.trim().isEmpty() ? "00:00" : hora.trim();
        SimpleDateFormat leitor = new SimpleDateFormat(FORMATO_HORA, Locale.US);
        leitor.setLenient(false);
        // Only a prefix is read, so "13:45:30" is read as 13:45, and comparisons stop at the
        // minute.
        Date horario = leitor.parse(texto, new ParsePosition(0));
        if (horario == null) {
            return null;
        }
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(horario);
        Calendar resultado = Calendar.getInstance();
        resultado.setTime(dia);
        // Only the hour and minute are copied. Seconds and milliseconds stay at the zero that
        // parseData gives the day.
        resultado.set(Calendar.HOUR_OF_DAY, calendario.get(Calendar.HOUR_OF_DAY));
        resultado.set(Calendar.MINUTE, calendario.get(Calendar.MINUTE));
        return resultado.getTime();
    }
}
