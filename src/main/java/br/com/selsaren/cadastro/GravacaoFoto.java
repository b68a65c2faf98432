/*
 * Declares one call that stores a list of photos against both a collection ID and a document ID.
 */
package br.com.selsaren.cadastro;

import br.com.selsaren.gui.camera.Foto;

import java.util.List;

/**
 * Saves the photos the photo screen returned (see TelaFotoUtil.onActivityResultTelaFoto).
 */
public interface GravacaoFoto {

    void gravarFotos(Long idColeta, Long idDocumento, List<Foto> listaFotos) throws Exception;
}
