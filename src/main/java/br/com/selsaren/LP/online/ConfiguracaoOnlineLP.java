/*
 * Supplies the module-specific settings that the shared online base class ConfiguracaoOnlineUtil
 * works from, covering both download (sync) and upload (transmission). For download, a chosen
 * option becomes an ordered list of integer codes in arrayDadosSincronizar, and each code maps to
 * a table object, screen identifier, label and server method. For upload, it collects pending
 * trip, destination, material and photo records into FichaTransmissao groups and writes the
 * returned envio/valida status back to the matching local table. Instances are Parcelable through
 * the inherited writeParcel/readParcel pair.
 */
package br.com.selsaren.LP.online;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import br.com.selsaren.LP.Global;
import br.com.selsaren.LP.R;
import br.com.selsaren.LP.SismaLP;
import br.com.selsaren.LP.Versao;
import br.com.selsaren.LP.database.DBDestinos;
import br.com.selsaren.LP.database.DBMateriais;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.database.DBViagem;
import br.com.selsaren.LP.model.FichaDestino;
import br.com.selsaren.LP.table.ParametrosLP;
import br.com.selsaren.LP.table.TabAuxiliar;
import br.com.selsaren.LP.table.TabConfiguracao;
import br.com.selsaren.LP.table.TabDescricao;
import br.com.selsaren.LP.table.TabDestino;
import br.com.selsaren.LP.table.TabEmpresa;
import br.com.selsaren.LP.table.TabEquipamento;
import br.com.selsaren.LP.table.TabEspecie;
import br.com.selsaren.LP.table.TabLiberacao;
import br.com.selsaren.LP.table.TabMotorista;
import br.com.selsaren.LP.table.TabResponsavel;
import br.com.selsaren.LP.table.TabTipoDoc;
import br.com.selsaren.LP.table.TabUsuario;
import br.com.selsaren.database.DBConfiguracao;
import br.com.selsaren.database.DBFoto;
import br.com.selsaren.database.DBSqlDDL;
import br.com.selsaren.database.DBTab;
import br.com.selsaren.database.DadosConfiguracao;
import br.com.selsaren.model.GUIDConfig;
import br.com.selsaren.online.ConfiguracaoOnline;
import br.com.selsaren.online.ConfiguracaoOnlineUtil;
import br.com.selsaren.online.EstruturaFichaTransmissao;
import br.com.selsaren.online.FichaTransmissao;
import br.com.selsaren.table.TabConfigCampo;
import br.com.selsaren.table.TabConfigIMEI;
import br.com.selsaren.table.TabConfigTela;
import br.com.selsaren.table.Tabela;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Vector;

public class ConfiguracaoOnlineLP extends ConfiguracaoOnlineUtil implements ConfiguracaoOnline
{
	/**
	 * Rebuilds instances through the private Parcel constructor, which only calls readParcel, so
	 * whatever writeToParcel writes via writeParcel is all the state a parceled copy gets.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public ConfiguracaoOnlineLP createFromParcel(Parcel source)
		{
			return new ConfiguracaoOnlineLP(source);
		}

		@Override
		public ConfiguracaoOnlineLP[] newArray(int size)
		{
			return new ConfiguracaoOnlineLP[size];
		}
	};

	/**
	 * Codes 1000, 1001 and CONFIGURACAO always use the fixed method name "sincronismo_dados".
	 * Every other code uses the name configured in ParametrosLP, so changing that parameter
	 * affects only the data tables.
	 */
	@Override
	public String getMetodoSincronismo(int sinc) 
	{
		switch (sinc) 
		{
			case Global.CONFIGURACAO:
			case 1000:
			case 1001:
				return "sincronismo_dados";
			
			default:
				return ParametrosLP.getInstance().getMetodoSincronismo();
		}
	}

	/**
	 * The same literal system 1 and module 12 are also passed directly to the base
	 * configuraSincronismo* calls below, so a change here must be repeated there.
	 */
	@Override
	public int getSistema() 
	{
		return 1;
	}

	@Override
	public int getModulo() 
	{
		return 12;
	}

	@Override
	public String getVersaoModulo() 
	{
		return Versao.getVersao();
	}

	@Override
	public String getLabelVersaoModulo(Context context)
	{
		return Versao.getLabelVersao(context);
	}

	/**
	 * Counts the codes built by the latest configuraArraySincronismo call, so it changes whenever
	 * the option is reselected.
	 */
	@Override
	public int getQuantidadeSinc() 
	{
		return arrayDadosSincronizar.size();
	}

	@Override
	public byte getServicoSincronismo(int sinc) 
	{
		return 0;
	}

	@Override
	public String getArquivoEnvio(int tipoEnvio)
	{
		return null;
	}

	@Override
	public EstruturaFichaTransmissao configuraDadosValidacaoBT(
			EstruturaFichaTransmissao fichaEstrutura)
	{
		return null;
	}

	@Override
	public void acaoAposTransmissaoDados(int tipoRetorno) 
	{
	}
	
	/**
	 * Stores the GUID in the inherited guidConfig before rebuilding the list, which for "IMEI"
	 * holds only code 1000.
	 */
	@Override
	public void configuraSincronismoConfiguracaoIMEI(GUIDConfig codConfig) 
	{
		guidConfig = codConfig;
		configuraArraySincronismo("IMEI");
	}	
	
	/**
	 * Each call discards the previous list and clears the complete-sync flag, so only the last
	 * selected option takes effect.
	 */
	@Override
	public void configuraArraySincronismo(String id) 
	{
	
		int idMenu = -1;
		
		setSincronismoCompleto(false);
		
		arrayDadosSincronizar = new ArrayList<Integer>();

		// The match ignores case, so "imei" also takes this branch.
		if(id.equalsIgnoreCase("IMEI") )
		{
			
			arrayDadosSincronizar.add(1000); 
		}
		else
		{
		try 
		{
			//Recupera o id do recurso string a partir do nome da opcao
			Field field=R.string.class.getDeclaredField(id);
						
			// The field is static, so the object argument is ignored and the resource id is read.
			idMenu=field.getInt(field);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
					
			// Code 1001 always comes first and CONFIGURACAO second. For example, option
			// "sync_usuario" yields [1001, CONFIGURACAO, USUARIO], while "sync_completo" appends
			// the full set below in this exact order.
			arrayDadosSincronizar.add(1001); 
	        arrayDadosSincronizar.add(Global.CONFIGURACAO);
			if( idMenu == R.string.sync_completo )
			{
				// This flag is what later lets atualizaInfoSincronismo record the sync date;
				// partial options never set it.
				setSincronismoCompleto(true);
				arrayDadosSincronizar.add(Global.EMPRESA);
				arrayDadosSincronizar.add(Global.USUARIO);
				arrayDadosSincronizar.add(Global.AUXILIAR);
				arrayDadosSincronizar.add(Global.DESTINO);
				arrayDadosSincronizar.add(Global.LIBERACAO);
				arrayDadosSincronizar.add(Global.MOTORISTA);
				arrayDadosSincronizar.add(Global.TIPO_DOCUMENTO);
				arrayDadosSincronizar.add(Global.ESPECIE);
				arrayDadosSincronizar.add(Global.FROTA_PROPRIA);
				arrayDadosSincronizar.add(Global.FROTA_PROPRIA_DESC);
				arrayDadosSincronizar.add(Global.RESPONSAVEL);
				arrayDadosSincronizar.add(Global.CONFIGTELA_VIAGEM_LIBERACAO);
				arrayDadosSincronizar.add(Global.CONFIGCAMPO_VIAGEM_LIBERACAO);
				arrayDadosSincronizar.add(Global.CONFIGTELA_VIAGEM_SAIDA);
				arrayDadosSincronizar.add(Global.CONFIGCAMPO_VIAGEM_SAIDA);
				arrayDadosSincronizar.add(Global.CONFIGTELA_VIAGEM_ENCERRAMENTO);
				arrayDadosSincronizar.add(Global.CONFIGCAMPO_VIAGEM_ENCERRAMENTO);
			}
			else if( idMenu == R.string.sync_usuario ){
				arrayDadosSincronizar.add(Global.USUARIO);
			}
		}
	}

	@Override
	public int getSincronismo(int idx)
	{
		return super.getSincronismo(idx);
	}
	
	/**
	 * The TELA and CAMPO codes of one screen share an identifier; for instance, both SAIDA codes
	 * give String.valueOf(ID_TELA_VIAGEM_SAIDA). Any other code returns null.
	 */
	@Override
	public String recuperaIdentificadorTela(int tabela) 
	{
		
		String identificador=null;	
		
		switch(tabela)
		{
			case Global.CONFIGTELA_VIAGEM_LIBERACAO:
			case Global.CONFIGCAMPO_VIAGEM_LIBERACAO:
				identificador=String.valueOf(Global.ID_TELA_VIAGEM_LIBERACAO);
				break;
				
			case Global.CONFIGTELA_VIAGEM_SAIDA:
			case Global.CONFIGCAMPO_VIAGEM_SAIDA:
				identificador=String.valueOf(Global.ID_TELA_VIAGEM_SAIDA);
				break;
				
			case Global.CONFIGTELA_VIAGEM_ENCERRAMENTO:
			case Global.CONFIGCAMPO_VIAGEM_ENCERRAMENTO:
				identificador=String.valueOf(Global.ID_TELA_VIAGEM_ENCERRAMENTO);
				break;
				
		}
		return identificador;
		
	}
	
	/**
	 * Returns a new table object per call, and null for any code not listed. Codes 1000 and 1001
	 * both give TabConfigIMEI; only 1001 also sets setSincronismoForUpdateDBConfiguracao(true).
	 * Each of the three screen-config codes shares one table class with its two siblings,
	 * differing only by the identifier from recuperaIdentificadorTela.
	 */
	@Override
	public Tabela recuperaTabela(int tabela) 
	{
		
		Tabela tab=null;	
		TabConfigIMEI tabConfigIMEI;
		switch(tabela)
		{
			case 1000:
				tab=new TabConfigIMEI(new DBSqlDDL_LP());
				break;
			case 1001:
				tabConfigIMEI = new TabConfigIMEI(new DBSqlDDL_LP());
				tabConfigIMEI.setSincronismoForUpdateDBConfiguracao(true);
				tab = tabConfigIMEI;
				break;
			case Global.CONFIGURACAO:
				tab=new TabConfiguracao();
				break;
				
			case Global.USUARIO:
				tab=new TabUsuario();
				break;
				
			case Global.EMPRESA:
				tab=new TabEmpresa();
				break;
				
			case Global.TIPO_DOCUMENTO:
				tab=new TabTipoDoc();
				break;
				
			case Global.DESTINO:
				tab=new TabDestino();
				break;
				
			case Global.MOTORISTA:
				tab=new TabMotorista();
				break;
				
			case Global.AUXILIAR:
				tab=new TabAuxiliar();
				break;
				
			case Global.LIBERACAO:
				tab=new TabLiberacao();
				break;
				
			case Global.ESPECIE:
				tab=new TabEspecie();
				break;
				
			case Global.FROTA_PROPRIA:
				tab=new TabEquipamento();
				break;

			case Global.FROTA_PROPRIA_DESC:
				tab=new TabDescricao();
				break;
			case Global.CONFIGTELA_VIAGEM_LIBERACAO:
			case Global.CONFIGTELA_VIAGEM_SAIDA:
			case Global.CONFIGTELA_VIAGEM_ENCERRAMENTO:
				tab=new TabConfigTela(new DBSqlDDL_LP());
				break;
			
			case Global.CONFIGCAMPO_VIAGEM_LIBERACAO:	
			case Global.CONFIGCAMPO_VIAGEM_SAIDA:	
			case Global.CONFIGCAMPO_VIAGEM_ENCERRAMENTO:
				tab=new TabConfigCampo(new DBSqlDDL_LP());
				break;
			case Global.RESPONSAVEL:
				tab=new TabResponsavel();
				break;
				
		}
		return tab;
		
	}

	/**
	 * Reads the collector number and IMEI from the local configuration on every call, then passes
	 * them with system 1, module 12 and the current version to the base request builder.
	 */
	@Override
	public Vector<?> configuraSincronismo(String identificador)
	{
		DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
		return super.configuraSincronismo(1, 12, identificador, dbConf.getNumeroColetor(), dbConf.getIMEI(), Versao.getVersao());
	}
	
	@Override
	public Vector<?> configuraSincronismo(String identificador, ArrayList<String> idAux)
	{
		DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
		return super.configuraSincronismo(1, 12, identificador, dbConf.getNumeroColetor(), dbConf.getIMEI(), Versao.getVersao(), idAux);
	}

	/**
	 * The context is cast to Activity, so passing any other Context type throws
	 * ClassCastException.
	 */
	@Override
	public Vector<?> configuraSincronismoIMEI(Context context) 
	{
		
		DBConfiguracao dbConf = new DBConfiguracao(new DBSqlDDL_LP());
		DadosConfiguracao conf = dbConf.getConfiguracao();
		return super.configuraSincronismoIMEI((Activity)context, conf, 1, 12);
	}

	/**
	 * Builds upload groups with the given status filter. The result is ordered photos, release,
	 * departure, closing, destinations, then materials. It is null rather than empty when no group
	 * has data, so callers must check for null.
	 */
	@Override
	public ArrayList<FichaTransmissao> configuraFichasTransmissao(Context context, int status) {
		
		ArrayList<FichaTransmissao> fichas=new ArrayList<FichaTransmissao>();
		
		DBViagem dbFicha;
		FichaTransmissao fichaTransmissao;	
		
		// A separate DBViagem is created and typed for each of the three trip record kinds, so
		// each query uses its own tipo ficha.
		dbFicha=new DBViagem();
		dbFicha.setTipoFicha(Global.FICHA_VIAGEM_LIBERACAO);
		fichaTransmissao=super.recuperaFichaTransmissao(status, dbFicha, context.getString(R.string.ENVIO_FICHA_LIBERACAO));
		
		dbFicha=new DBViagem();
		dbFicha.setTipoFicha(Global.FICHA_VIAGEM_SAIDA);
		FichaTransmissao fichaTransmissaoSaida=super.recuperaFichaTransmissao(status, dbFicha, context.getString(R.string.ENVIO_FICHA_SAIDA));
		
		dbFicha=new DBViagem();
		dbFicha.setTipoFicha(Global.FICHA_VIAGEM_ENCERRAMENTO);
		FichaTransmissao fichaTransmissaoEncerramento=super.recuperaFichaTransmissao(status, dbFicha, context.getString(R.string.ENVIO_FICHA_ENCERRAMENTO));
		
		FichaTransmissao fichaTransmissaoDestinos=super.recuperaFichaTransmissao(status, new DBDestinos(), context.getString(R.string.ENVIO_DESTINOS_VIAGEM));
		
		FichaTransmissao fichaTransmissaoMateriais=super.recuperaFichaTransmissao(status, new DBMateriais(), context.getString(R.string.ENVIO_MATERIAIS_VIAGEM));
	
		// Photos are looked up only when there are destinations marked for photo transmission and
		// those yield material ids. The photos are then selected by the FICHA_MATERIAL_VIAGEM key
		// type and those ids; otherwise no photo group is added.
		ArrayList<FichaDestino> listaDestinos = new DBDestinos().getDestinosApontadosForTransmissaoFoto();
		FichaTransmissao fichaTransmissaoFotos = null;
		if(listaDestinos != null && listaDestinos.size() > 0)
		{
			DBMateriais dbMateriais = new DBMateriais();
			ArrayList<String> idsMateriais = dbMateriais.getIDsMaterialFromListaDestinosForTransmissaoFoto(listaDestinos);
			
			if(idsMateriais != null && idsMateriais.size() > 0)
			{
				fichaTransmissaoFotos=super.recuperaFichaTransmissaoFotoByTipoChave(status, new DBFoto(this), context.getString(R.string.ENVIO_FOTO), Global.FICHA_MATERIAL_VIAGEM , idsMateriais);
			}
		}
		
		if(fichaTransmissaoFotos!=null)
			fichas.add(fichaTransmissaoFotos);
		
		if(fichaTransmissao!=null)
			fichas.add(fichaTransmissao);
		
		if(fichaTransmissaoSaida!=null)
			fichas.add(fichaTransmissaoSaida);
		
		if(fichaTransmissaoEncerramento!=null)
			fichas.add(fichaTransmissaoEncerramento);
		
		if(fichaTransmissaoDestinos!=null)
			fichas.add(fichaTransmissaoDestinos);
		
		if(fichaTransmissaoMateriais!=null)
			fichas.add(fichaTransmissaoMateriais);
		
		if(fichas.isEmpty())
			return null;
		
		return fichas;		
	}	

	/**
	 * Sending uses status 0, pending sending uses status 4, and validation passes the caller's
	 * status through unchanged.
	 */
	@Override
	public ArrayList<FichaTransmissao> configuraEnvio(Context context) {
		return configuraFichasTransmissao(context, 0);
	}
	
	@Override
	public ArrayList<FichaTransmissao> configuraPendenciaEnvio(Context context) {
		return configuraFichasTransmissao(context, 4);
	}
	
	@Override
	public ArrayList<FichaTransmissao> configuraValidacao(Context context, int status) {
		return configuraFichasTransmissao(context, status);
	}

	/**
	 * Transmission type 0 pairs with column FLD_ENVIO, and type 1 in atualizaStatusValiacao pairs
	 * with FLD_VALIDA.
	 */
	@Override
	public void atualizaStatusEnvio(Context context, String tipoFicha, String identificador, int status) 
	{
		atualizaStatus(context, 0, tipoFicha, identificador, DBTab.FLD_ENVIO, status);

	}

	@Override
	public void atualizaStatusValiacao(Context context, String tipoFicha, String identificador, int status) 
	{
		atualizaStatus(context, 1, tipoFicha, identificador, DBTab.FLD_VALIDA, status);
	}

	/**
	 * tipoFicha must be a decimal integer, because Integer.parseInt throws NumberFormatException
	 * otherwise. The three trip kinds share DBViagem, and all types except photos match rows by
	 * DOCUMENTO. Photos match by NOME, so the identifier must be the photo's name.
	 */
	private void atualizaStatus(Context context, int tipoTransmissao, String tipoFicha, String identificador, String nomeCampo, int status) 
	{
		DBTab dbFicha=null;
		ContentValues valores=null;
		String clausula=null;
		
		int tipoTab = Integer.parseInt(tipoFicha);
		
		switch(tipoTab)
		{
			case Global.FICHA_VIAGEM_LIBERACAO:
			case Global.FICHA_VIAGEM_SAIDA:
			case Global.FICHA_VIAGEM_ENCERRAMENTO:
				
				dbFicha=new DBViagem();
				valores = new ContentValues();
				valores.put(nomeCampo,Integer.valueOf(status));
				clausula = "DOCUMENTO = ?";
			break;
			
			case Global.FICHA_DESTINO_VIAGEM:
				
				dbFicha=new DBDestinos();
				valores = new ContentValues();
				valores.put(nomeCampo,Integer.valueOf(status));
				clausula = "DOCUMENTO = ?";
			break;
			
			case Global.FICHA_MATERIAL_VIAGEM:
				
				dbFicha=new DBMateriais();
				valores = new ContentValues();
				valores.put(nomeCampo,Integer.valueOf(status));
				clausula = "DOCUMENTO = ?";
			break;
			
			case DBFoto.TIPO_FICHA_TRANSMISSAO:
				
				dbFicha=new DBFoto(this);
				valores = new ContentValues();
				valores.put(nomeCampo,Integer.valueOf(status));
				clausula = "NOME = ?";
			break;
			
		}
		
		// For any code not listed, dbFicha, valores and clausula are all still null when passed
		// here.
		super.atualizarStatusEnvio(context, tipoTransmissao, dbFicha, valores, clausula, identificador,null, status);		
	}

	@Override
	public String configuraStringEnvio(Vector<?> fichas) 
	{
		return super.configuraStringEnvio(fichas);
	}

	/**
	 * Returns an empty string for any code not listed. Codes 1000 and 1001 share the CONF_IMEI
	 * label, and RESPONSAVEL is labelled with LP_RECEBEDOR.
	 */
	@Override
	public String getDescricaoSincronismo(Context context, int opcaoSincronismo)
	{
		String descricao = "";
		
		switch(opcaoSincronismo)
		{
			case 1000:
			case 1001:
				descricao = context.getString(R.string.CONF_IMEI);
				break;
			
			case Global.CONFIGURACAO:
				descricao = context.getString(R.string.CONFIGURACAO);
				break;
				
			case Global.USUARIO:
				descricao = context.getString(R.string.USUARIO);
				break;
				
			case Global.EMPRESA:
				descricao = context.getString(R.string.EMPRESA);
				break;
				
			case Global.TIPO_DOCUMENTO:
				descricao = context.getString(R.string.TIPO_DOCUMENTO);
				break;
				
			case Global.DESTINO:
				descricao = context.getString(R.string.DESTINO);
				break;
				
			case Global.MOTORISTA:
				descricao = context.getString(R.string.MOTORISTA);
				break;
				
			case Global.AUXILIAR:
				descricao = context.getString(R.string.AUXILIAR);
				break;
				
			case Global.LIBERACAO:
				descricao = context.getString(R.string.LIBERACAO);
				break;
				
			case Global.ESPECIE:
				descricao = context.getString(R.string.ESPECIE);
				break;
				
			case Global.FROTA_PROPRIA:
				descricao = context.getString(R.string.FROTA);
				break;
				
			case Global.FROTA_PROPRIA_DESC:
				descricao = context.getString(R.string.FROTA_DESCRICAO);
				break;
							
			case Global.CONFIGTELA_VIAGEM_LIBERACAO:
				descricao = context.getString(R.string.CONFIGTELA_VIAGEM_LIBERACAO);
				break;
				
			case Global.CONFIGTELA_VIAGEM_SAIDA:
				descricao = context.getString(R.string.CONFIGTELA_VIAGEM_SAIDA);
				break;
				
			case Global.CONFIGTELA_VIAGEM_ENCERRAMENTO:
				descricao = context.getString(R.string.CONFIGTELA_VIAGEM_ENCERRAMENTO);
				break;
				
			case Global.CONFIGCAMPO_VIAGEM_LIBERACAO:
				descricao = context.getString(R.string.CONFIGCAMPO_VIAGEM_LIBERACAO);
				break;
								
			case Global.CONFIGCAMPO_VIAGEM_SAIDA:
				descricao = context.getString(R.string.CONFIGCAMPO_VIAGEM_SAIDA);
				break;
								
			case Global.CONFIGCAMPO_VIAGEM_ENCERRAMENTO:
				descricao = context.getString(R.string.CONFIGCAMPO_VIAGEM_ENCERRAMENTO);
				break;
								
			case Global.RESPONSAVEL:
				descricao = context.getString(R.string.LP_RECEBEDOR);
				break;
		}
		
		return descricao;
	}

	/**
	 * Covers only the trip, destination and material types and returns an empty string for any
	 * other code.
	 */
	@Override
	public String getDescricaoEnvio(Context context, int opcaoEnvio)
	{
		String descricao = "";
		
		switch(opcaoEnvio)
		{
			case Global.FICHA_VIAGEM_LIBERACAO:
				
				descricao = context.getString(R.string.ENVIO_FICHA_LIBERACAO);
				break;
				
			case Global.FICHA_VIAGEM_SAIDA:
				
				descricao = context.getString(R.string.ENVIO_FICHA_SAIDA);
				break;
				
			case Global.FICHA_VIAGEM_ENCERRAMENTO:
				
				descricao = context.getString(R.string.ENVIO_FICHA_ENCERRAMENTO);
				break;
				
			case Global.FICHA_DESTINO_VIAGEM:
				
				descricao = context.getString(R.string.ENVIO_DESTINOS_VIAGEM);
				break;
				
			case Global.FICHA_MATERIAL_VIAGEM:
				
				descricao = context.getString(R.string.ENVIO_MATERIAIS_VIAGEM);
				break;
		}
		
		return descricao;
	}

	/**
	 * value is an index into the id_opcoes_sincronismo string array; for example, 0 selects its
	 * first entry. An index outside the array throws ArrayIndexOutOfBoundsException. The array is
	 * also kept in the inherited opcoes field.
	 */
	@Override
	public void setIDSincronismo(Context context, long value) 
	{
		opcoes = context.getResources().getStringArray(R.array.id_opcoes_sincronismo);						
		configuraArraySincronismo(opcoes[(int) value]);
	}

	/**
	 * Runs only after a complete sync. Any exception while saving the sync date is swallowed,
	 * leaving the previous date in place without an error.
	 */
	@Override
	public void atualizaInfoSincronismo(Context context) 
	{
		if(isSincronismoCompleto())
		{
			atualizaInformacaoSincronismo(context);
			
			try 
			{
				DBConfiguracao dbConfiguracao = new DBConfiguracao(new DBSqlDDL_LP());
				dbConfiguracao.atualizarDataSincronismo(context);
			} 
			catch (Exception e) 
			{
			}
			
		}

	}
	
	/**
	 * Uses the static SismaLP.contexto and option index 0, so that context must already be set
	 * when this runs.
	 */
	public ConfiguracaoOnlineLP()
	{
		this(SismaLP.contexto, 0);
	}
	
	
	/**
	 * Selecting the option here means a newly built instance already has its code list ready for
	 * getQuantidadeSinc.
	 */
	public ConfiguracaoOnlineLP(Context context, long idTipoSincronizar)
	{
		setIDSincronismo(context, idTipoSincronizar);
	}
	
	
	@Override
	public int getIDOpcoesSincronismo()
	{
		return R.array.lista_opcoes_sincronismo;
	}

	@Override
	public Context getContexto() 
	{
		return SismaLP.contexto;
	}
	
	@Override
	public int describeContents() 
	{
		return 0;
	}
	
	/**
	 * Unlike the other constructors, this one does not call setIDSincronismo; all state comes from
	 * readParcel.
	 */
	private ConfiguracaoOnlineLP(Parcel parcel)
	{
		readFromParcel(parcel);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		writeParcel(dest, flags);
	}
	
	private void readFromParcel(Parcel parcel)
	{
		readParcel(parcel);
	}
	
	/**
	 * Every table code is reported as needing update.
	 */
	@Override
	public boolean atualizaTabela(int tabela) 
	{
		return true;
	}
	
	/**
	 * A new DBSqlDDL_LP is returned on each call, matching the instances created directly
	 * elsewhere in this class.
	 */
	@Override
	public DBSqlDDL getDBSqlDDL() 
	{
		return new DBSqlDDL_LP();
	}

	@Override
	public boolean naoExecutarSincronismoComFichasPendentesParaEnvio() 
	{
		return false;
	}

	@Override
	public int getFotoResizeFactor() 
	{
		return 0;
	}

	@Override
	public int getFotoQualityFactor() 
	{
		return 100;
	}

	/**
	 * Reads the TELA_SINC_AUTOMATICA flag from ParametrosLP on every call, so a parameter change
	 * takes effect without rebuilding this object.
	 */
	@Override
	public boolean executarSincTelaProgressoAutomaticamente() 
	{
		return ParametrosLP.getInstance().getBooleanConfig("TELA_SINC_AUTOMATICA");
	}

}
