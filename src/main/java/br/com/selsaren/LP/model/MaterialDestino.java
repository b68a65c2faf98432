/*
 * Holds one material of a trip with its collection and delivery data as a plain bean. The status
 * helpers compare the status string against constants from DBMateriais. Equality and hashing rest
 * only on the trip document and the material code, so two instances that share those count as one
 * in sets and maps. The document-type list is stored as a JSON string, and Gson parses it again on
 * each call to getListaDocumentoMaterial.
 */
package br.com.selsaren.LP.model;

import android.text.TextUtils;

import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.gui.camera.Foto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MaterialDestino {	
	String documento;
	String docuViagem;
	String docuDestCole;
	String docuDestEntr;
	String codiMate;
	String descMaterial;
	String obsCole;
	String obsEntr;
	String status;
	String jsonTipoDocu;
	
	/**
	 * Both photo lists start empty, so addFotoColeta and addFotoEntrega work on a new instance.
	 * The setters store the given list reference in place of this one.
	 */
	ArrayList<Foto> fotosColeta = new ArrayList<Foto>();
	ArrayList<Foto> fotosEntrega = new ArrayList<Foto>();
	
	public MaterialDestino() {};
	
	public MaterialDestino(String documento, String docuViagem, String docuDestCole,
								String docuDestEntr, String codiMate, String descMaterial,
								String obsCole, String obsEntr, String status, String jsonTipoDocu) {
		this.documento = documento;
		this.docuViagem = docuViagem;
		this.docuDestCole = docuDestCole;
		this.docuDestEntr = docuDestEntr;
		this.codiMate = codiMate;
		this.descMaterial = descMaterial;
		this.obsCole = obsCole;
		this.obsEntr = obsEntr;
		this.status = status;
		this.jsonTipoDocu = jsonTipoDocu;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}
	
	public String getDocuDestCole() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so callers get "" and
		// never null here, in getDocuDestEntr and in getJsonTipoDocu.
		if(TextUtils.isEmpty(docuDestCole)) {
			return "";
		}
		return docuDestCole;
	}
	public void setDocuDestCole(String docuDestCole) {
		this.docuDestCole = docuDestCole;
	}
	public String getDocuDestEntr() {
		if(TextUtils.isEmpty(docuDestEntr)) {
			return "";
		}
		return docuDestEntr;
	}
	public void setDocuDestEntr(String docuDestEntr) {
		this.docuDestEntr = docuDestEntr;
	}
	public String getCodiMate() {
		return codiMate;
	}
	public void setCodiMate(String codiMate) {
		this.codiMate = codiMate;
	}
	public String getDescMaterial() {
		return descMaterial;
	}
	public void setDescMaterial(String descMaterial) {
		this.descMaterial = descMaterial;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * @return the docuViagem
	 */
	public String getDocuViagem() {
		return docuViagem;
	}

	/**
	 * @param docuViagem the docuViagem to set
	 */
	public void setDocuViagem(String docuViagem) {
		this.docuViagem = docuViagem;
	}
	
	public boolean isEntregue(){
		// The emptiness test runs first because status is the receiver of equals. A null or empty
		// status therefore gives false and does not throw. isNaoEntregue and isNaoInformado follow
		// the same pattern.
		return (!TextUtils.isEmpty(this.status)) && (this.status.equals(DBMateriais.STATUS_ENTREGUE)) ; 
	}
	
	public boolean isNaoEntregue(){
		return (!TextUtils.isEmpty(this.status)) && (this.status.equals(DBMateriais.STATUS_NAO_ENTREGUE)) ; 
	}
	
	public boolean isNaoInformado(){
		return (!TextUtils.isEmpty(this.status)) && (this.status.equals(DBMateriais.STATUS_NAO_INFORMADO)) ; 
	}
	
	/**
	 * @return the fotos
	 */
	public ArrayList<Foto> getFotosColeta() {
		return fotosColeta;
	}
	
	public void setFotosColeta(ArrayList<Foto> listaFotos) {
		this.fotosColeta = listaFotos;
	}
	
	public void addFotoColeta(Foto foto) {
		this.fotosColeta.add(foto);
	}
	
	
	
	/**
	 * @return the fotos
	 */
	public ArrayList<Foto> getFotosEntrega() {
		return fotosEntrega;
	}
	
	public void setFotosEntrega(ArrayList<Foto> listaFotos) {
		this.fotosEntrega = listaFotos;
	}
	
	public void addFotoEntrega(Foto foto) {
		this.fotosEntrega.add(foto);
	}

	public String getObsCole() {
		return obsCole;
	}

	public void setObsCole(String obsCole) {
		this.obsCole = obsCole;
	}

	public String getObsEntr() {
		return obsEntr;
	}

	public void setObsEntr(String obsEntr) {
		this.obsEntr = obsEntr;
	}

	@Override
	public boolean equals(Object o) {
		
		if (this == o)
			return true;
		
		if (!(o instanceof MaterialDestino))
			return false;
		
		MaterialDestino other = (MaterialDestino) o;
		
		// Only docuViagem and codiMate are compared, and status, notes and photos are ignored.
		// Both fields must be non-null on this instance. A null field in other simply makes equals
		// return false.
		if(!this.docuViagem.equals(other.docuViagem))
			return false;
		if(!this.codiMate.equals(other.codiMate))
			return false;
		
		return true;
		
	}
	
	@Override
	public int hashCode() {
		// Combines the same two fields as equals, so equal objects hash alike. For example, field
		// hashes of 2 and 5 give 2*31+5 = 67.
		return this.docuViagem.hashCode()*31+this.codiMate.hashCode();
	}
	
	/**
	 * Método que lê informações dos documentos em formado de string do json, converte em objeto e retorna a lista com o objeto DocumentoMaterial
	 * @return Retorna uma Lista de documentos com o Tipo do mesmo
	 */
	public ArrayList<DocumentoMaterial> getListaDocumentoMaterial() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		Type type = new TypeToken<ArrayList<DocumentoMaterial>>(){}.getType();
		// getJsonTipoDocu turns a missing value into "", and Gson returns null for empty input.
		// The null check below therefore covers the case with no JSON at all. Each call parses a
		// fresh list, so changes to the returned list do not reach jsonTipoDocu.
		ArrayList<DocumentoMaterial> listaDoc = gson.fromJson(getJsonTipoDocu(), type);
		if(listaDoc != null) {
			return listaDoc;
		}
		else {
			return new ArrayList<DocumentoMaterial>();
		}
	}
	
	public String getJsonTipoDocu() {
		if(TextUtils.isEmpty(jsonTipoDocu)) {
			return "";
		}
		return jsonTipoDocu;
	}
	
	public void setJsonTipoDocu(String jsonTipoDocu) {
		this.jsonTipoDocu = jsonTipoDocu;
	}
}
