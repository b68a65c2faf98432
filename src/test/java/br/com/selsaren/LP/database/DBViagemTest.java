/*
 * Tests DBViagem on a fresh database with collector 7: the trip key, the filters of the trip query
 * and the purge of old trips. importa builds a Liberacao with fixed values, varying only the
 * document and the driver, and inserts it through getContentValuesFromLiberacaoImportada. The test
 * reads the new DOCUMENTO from that call. atualiza then rewrites columns of that row to turn the
 * release into an exit or a closed trip.
 */
package br.com.selsaren.LP.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.selsaren.LP.DadosTeste;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.model.Liberacao;
import br.com.selsaren.LP.online.ConfiguracaoOnlineLP;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.util.DataHora;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DBViagemTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DadosTeste.novoBanco();
        DadosTeste.configuraColetor("7");
    }

    /** Imports a release and returns its DOCUMENTO. */
    private long importa(String div2docu, String motorista) throws Exception {
        DBViagem dbViagem = new DBViagem();
        // No location is passed for the imported release.
        Liberacao liberacao = new Liberacao("1", "2", "55", div2docu, "01/02/2024", "08:00", "1", "3", "2", "100",
                motorista, "", "", null);
        return dbViagem.inserir(dbViagem.getContentValuesFromLiberacaoImportada(ctx, liberacao, null));
    }

    private void atualiza(DBViagem dbViagem, long documento, Object... colunaValor) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < colunaValor.length; i += 2) cv.put((String) colunaValor[i], String.valueOf(colunaValor[i + 1]));
        // Exactly one row must change, so a wrong DOCUMENTO fails here rather than later.
        assertEquals(1, dbViagem.atualizar(cv, "DOCUMENTO = ?", new String[] { String.valueOf(documento) }));
    }

    @Test
    public void chaveTemColetorDocumentoDataEHora() throws Exception {
        long documento = importa("2-55", "9");
        FichaViagem ficha = new DBViagem().getViagemByID(String.valueOf(documento));
        // The key is collector 7 as "007", the DOCUMENTO padded to nine digits, then the start
        // date and time without separators. DOCUMENTO 1 gives "007000000001" followed by 12
        // digits, 24 in all.
        assertEquals("007" + String.format(Locale.US, "%09d", documento) + DBViagem.dataInicial.replace("/", "")
                + DBViagem.horaInicial.replace(":", ""), ficha.getChave());
        assertEquals(24, ficha.getChave().length());
        assertEquals("0", ficha.getTipoFicha());
        assertEquals("7", ficha.getColetor());
    }

    @Test
    public void consultaFiltraPorStatusEMotorista() throws Exception {
        DBViagem dbViagem = new DBViagem();
        // Three records: a release for driver 9, an exit imported for driver 5 whose exit driver
        // is 9, and an exit for driver 5.
        long liberacao = importa("A", "9");
        long saidaDoMotorista9 = importa("B", "5");
        atualiza(dbViagem, saidaDoMotorista9, "TIPO_FICHA", 1, "CODIMOTO_SAI", 9);
        long saidaDoMotorista5 = importa("C", "5");
        atualiza(dbViagem, saidaDoMotorista5, "TIPO_FICHA", 1);

        // With type -1 and no driver, all three come back.
        assertEquals(3, dbViagem.getListFichaViagemForConsulta(-1, null).size());
        // Driver 9 matches the release through its own driver and the exit through CODIMOTO_SAI;
        // the later DOCUMENTO comes first.
        ArrayList<FichaViagem> doMotorista9 = dbViagem.getListFichaViagemForConsulta(-1, "9");
        assertEquals(2, doMotorista9.size());
        assertEquals(String.valueOf(saidaDoMotorista9), doMotorista9.get(0).getDocumento());
        assertEquals(String.valueOf(liberacao), doMotorista9.get(1).getDocumento());
        // Type 1 with driver 9 leaves only the exit.
        ArrayList<FichaViagem> saidasDo9 = dbViagem.getListFichaViagemForConsulta(1, "9");
        assertEquals(1, saidasDo9.size());
        assertEquals(String.valueOf(saidaDoMotorista9), saidasDo9.get(0).getDocumento());
    }

    @Test
    public void viagensAntigasEnviadasSaoExcluidasMasNaoAsPendentes() throws Exception {
        // Sixty days back, well past the 30-day limit used in the purge.
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, -60);
        String antiga = new java.text.SimpleDateFormat(DataHora.FORMATO_DATA, Locale.US).format(dia.getTime());
        DBViagem dbViagem = new DBViagem();
        DBDestinos dbDestinos = new DBDestinos();
        DBMateriais dbMateriais = new DBMateriais();
        DBFoto dbFoto = new DBFoto(new ConfiguracaoOnlineLP());
        long[] viagens = new long[4];
        for (int i = 0; i < viagens.length; i++) {
            viagens[i] = importa("D" + i, "9");
            // All four trips are closed (type 2) and sent; trip 3 is closed today, the others
            // sixty days ago.
            atualiza(dbViagem, viagens[i], "TIPO_FICHA", 2, "ENVIO", 1, "DATA_RET", i == 3 ? DataHora.getDataAtual() : antiga);
        }
        // viagens[0]: everything sent; [1]: a destination not sent; [2]: a material with a photo
        // not sent, then one with a sent photo; [3]: closed today.
        for (int i = 0; i < 4; i++) {
            ContentValues material = new ContentValues();
            // Math.min sends i = 0 and 1 to trips 0 and 1, and both i = 2 and 3 to trip 2; each
            // photo's CHAVE is its material's id.
            material.put("DOC_VIAGEM", viagens[Math.min(i, 2)]);
            material.put("ENVIO", 1);
            ContentValues foto = new ContentValues();
            foto.put("TIPO_FICHA", 4);
            foto.put("CHAVE", dbMateriais.inserir(material));
            foto.put("NOME", "foto" + i + ".jpg");
            foto.put("ENVIO", i == 2 ? 0 : 1);
            dbFoto.inserir(foto);
        }
        ContentValues destino = new ContentValues();
        destino.put("DOC_VIAGEM", viagens[1]);
        destino.put("ENVIO", 0);
        dbDestinos.inserir(destino);

        // Only trips closed more than 30 days ago may be removed, and only with nothing left
        // unsent.
        dbViagem.eliminarRegistrosAntigos(30);

        // Trip 0 goes together with its materials and its photo.
        assertNull(dbViagem.getViagemByID(String.valueOf(viagens[0])));
        assertEquals(0, dbMateriais.getQtdReg("DOC_VIAGEM = ?", new String[] { String.valueOf(viagens[0]) }));
        assertNull(dbFoto.getFoto("foto0.jpg"));
        // Trips 1 and 2 stay because of their unsent destination and photo; trip 3 is too recent.
        for (int i = 1; i < 4; i++) {
            assertNotNull(dbViagem.getViagemByID(String.valueOf(viagens[i])));
        }
        // Trip 2 is kept, so the sent photo of its second material stays too.
        assertNotNull(dbFoto.getFoto("foto3.jpg"));
    }
}
