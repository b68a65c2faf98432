// Stand-in for the central service (the company's server, which cannot be had here): a plain HTTP
// server on 127.0.0.1 that serves the sync tables from the JSON files of its data folder,
// registers devices by IMEI (collector numbers kept in dispositivos.properties) and stores every
// transmitted record under recebidos/, answering per record (received, or left pending). Protocol in README.md.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ServidorCentral {

    public static final String METODO_ENVIO = "envio_dados";
    static final String ARQUIVO_DISPOSITIVOS = "dispositivos.properties";
    static final String ARQUIVO_VERSAO_APP = "versao_app.txt";

    private final File pasta;
    private HttpServer http;

    public ServidorCentral(File pasta) {
        this.pasta = pasta;
    }

    /** java server.ServidorCentral PORTA [PASTA_DADOS] */
    public static void main(String[] args) throws IOException {
        int porta = Integer.parseInt(args[0]);
        File pasta = new File(args.length > 1 ? args[1] : "stubs/server/data");
        new ServidorCentral(pasta).iniciar(porta);
        System.out.println("Servidor central em http://127.0.0.1:" + porta + "/ dados " + pasta.getAbsolutePath());
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one (see getPorta). */
    public ServidorCentral iniciar(int porta) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        http.createContext("/", this::atender);
        http.start();
        return this;
    }

    public int getPorta() {
        return http.getAddress().getPort();
    }

    public void parar() {
        http.stop(0);
    }

    /** POST /SERVICO/METODO */
    private void atender(HttpExchange troca) throws IOException {
        String resposta;
        int codigo = 200;
        try {
            String[] caminho = troca.getRequestURI().getPath().split("/");
            String servico = caminho.length > 1 ? caminho[1] : "";
            String metodo = caminho.length > 2 ? caminho[2] : "";
            String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("POST /" + servico + "/" + metodo);
            if (!"POST".equals(troca.getRequestMethod())) {
                codigo = 405;
                resposta = "Use POST";
            } else if (METODO_ENVIO.equals(metodo)) {
                resposta = receber(corpo);
            } else {
                Map<String, String> pedido = formulario(corpo);
                String tabela = pedido.getOrDefault("tabela", "");
                if (tabela.equals("1000") || tabela.equals("1001")) {
                    resposta = registrarDispositivo(pedido, troca.getLocalAddress(), servico);
                } else {
                    String identificador = pedido.getOrDefault("identificador", "");
                    File arquivo = new File(pasta, "sincronismo/" + tabela
                            + (identificador.isEmpty() ? "" : "_" + identificador) + ".json");
                    if (arquivo.isFile()) {
                        resposta = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
                    } else {
                        codigo = 404;
                        resposta = "Tabela sem dados no servidor: " + arquivo.getName();
                    }
                }
            }
        } catch (Exception e) {
            codigo = 500;
            resposta = String.valueOf(e.getMessage());
        }
        byte[] bytes = resposta.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        troca.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    private static Map<String, String> formulario(String corpo) {
        Map<String, String> campos = new HashMap<String, String>();
        for (String par : corpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    /**
     * The collector of the IMEI (a new one, the next free number, when it is unknown), answered as
     * a CONFIGURACAO_IMEI row with the app version of versao_app.txt, when there is one.
     */
    private synchronized String registrarDispositivo(Map<String, String> pedido, InetSocketAddress local,
                                                     String servico) throws IOException {
        String imei = pedido.getOrDefault("imei", "");
        if (imei.isEmpty()) {
            throw new IOException("IMEI não informado");
        }
        File arquivo = new File(pasta, ARQUIVO_DISPOSITIVOS);
        Properties dispositivos = new Properties();
        if (arquivo.isFile()) {
            try (InputStream entrada = new FileInputStream(arquivo)) {
                dispositivos.load(entrada);
            }
        }
        String coletor = dispositivos.getProperty(imei);
        if (coletor == null) {
            int maior = 0;
            for (String valor : dispositivos.stringPropertyNames()) {
                maior = Math.max(maior, Integer.parseInt(dispositivos.getProperty(valor)));
            }
            coletor = String.valueOf(maior + 1);
            dispositivos.setProperty(imei, coletor);
            try (OutputStream saida = new FileOutputStream(arquivo)) {
                dispositivos.store(saida, "IMEI=COLETOR");
            }
        }
        return "[{\"IMEI\":\"" + imei + "\",\"COLETOR\":" + coletor
                + ",\"HOST\":\"" + local.getHostString() + "\",\"PORTA\":" + local.getPort()
                + ",\"SERVICO\":\"" + servico + "\",\"UTILIZA_CERTIFICADO\":0"
                + ",\"VERSAO_APP_WS\":\"" + versaoApp() + "\"}]";
    }

    private String versaoApp() throws IOException {
        File arquivo = new File(pasta, ARQUIVO_VERSAO_APP);
        return arquivo.isFile() ? new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8).trim() : "";
    }

    /**
     * One record a line, "TIPO_FICHA tab CHAVE tab DADOS"; each is written to
     * recebidos/TIPO_FICHA/CHAVE.json and answered "TIPO_FICHA tab CHAVE tab 1" (received), but a
     * photo (type 500) that came without its file is answered 4 (left pending) and not kept.
     */
    private synchronized String receber(String corpo) throws IOException {
        StringBuilder resposta = new StringBuilder();
        for (String linha : corpo.split("\n")) {
            String[] partes = linha.split("\t", 3);
            if (partes.length < 3 || partes[0].isEmpty() || partes[1].isEmpty()) {
                continue;
            }
            if (partes[0].equals("500") && partes[2].trim().endsWith(",\"\"]")) {
                resposta.append(partes[0]).append('\t').append(partes[1]).append("\t4\n");
                continue;
            }
            File pastaTipo = new File(pasta, "recebidos/" + partes[0]);
            pastaTipo.mkdirs();
            Files.write(new File(pastaTipo, partes[1].replaceAll("[^\\w.-]", "_") + ".json").toPath(),
                    partes[2].getBytes(StandardCharsets.UTF_8));
            resposta.append(partes[0]).append('\t').append(partes[1]).append("\t1\n");
        }
        return resposta.toString();
    }
}
