/*
 * Keeps a local SQLite table of users in sync with the server and checks logins against it.
 * atualizaTabela empties the table and refills it from a JSON array of Usuario inside one
 * transaction on the inherited connection. The three-argument consistencia looks up a login,
 * accepts either a plain or a SHA-256 matching password, and on success stores that user's code
 * and description in fields read back by getUsuarioCodigo and getUsuarioDescricao. The other
 * lookups query single columns by LOGIN or CODIUSUA through the inherited sql handle and Tabela
 * helpers.
 */
package br.com.selsaren.LP.table;

import android.content.Context;
import android.database.Cursor;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.database.DBSqlDDL_LP;
import br.com.selsaren.LP.model.Usuario;
import br.com.selsaren.login.SHA256;
import br.com.selsaren.table.ParametrosPesquisa;
import br.com.selsaren.table.Tabela;
import br.com.selsaren.util.DataHora;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabUsuario extends Tabela
{
  public static String TBL_USUARIO            = "TBL_USUARIO";
  public static String FLD_LOGIN              = "LOGIN";              // INTEGER(10)
  public static String FLD_SENHA              = "SENHA";              // VARCHAR2(256)
  public static String FLD_CODIUSUA           = "CODIUSUA";           // INTEGER(10)
  public static String FLD_DESCRICAO          = "DESCRICAO";          // VARCHAR2(40)
  public static String FLD_DATA_ULTIMA_TROCA = "DATA_ULTIMA_TROCA";  // VARCHAR2(10)
  
    
  /**
   * DDL for the table. The column order here matches the field array passed to super and the
   * values array built in atualizaTabela.
   */
  public static String SCRIPT_USUARIO = "CREATE TABLE " + TBL_USUARIO + " ( " 
                                                + FLD_LOGIN + " INTEGER(10),  " 
                                                + FLD_SENHA + " VARCHAR2(256), " 
                                                + FLD_CODIUSUA + " INTEGER(10),  " 
                                                + FLD_DESCRICAO + " VARCHAR2(40), "
                                                + FLD_DATA_ULTIMA_TROCA + " VARCHAR2(10) );";

  /**
   * Indexes LOGIN because the login check and getCodigoUsuario both filter on it.
   */
  public static String SCRIPT_USUARIO_INDEX = "CREATE INDEX IF NOT EXISTS IDX_"
                                                + TBL_USUARIO + " ON "
                                                + TBL_USUARIO + " (" + FLD_LOGIN + " ASC) ";
  
  /**
   * Stays "" until a three-argument consistencia call passes, then holds the code of the last user
   * who logged in successfully.
   */
  private String usuaCodi = "";
  private String usuaDesc = "";
  
  
  public TabUsuario()
  {
    super(new DBSqlDDL_LP(),
          TBL_USUARIO,
          new String[] { FLD_LOGIN,
                         FLD_SENHA,
                         FLD_CODIUSUA,
                         FLD_DESCRICAO,
                         FLD_DATA_ULTIMA_TROCA
                       });
  }
  
  
  @Override
  public void atualizaTabela(Context aContext, String aJson) throws Exception
  {
    try
    {
      conexao.startTransaction();
      // Removes every row (no where clause) before loading, so the table always mirrors the latest
      // payload and never merges with old rows.
      sql.delete(TBL_USUARIO,
                 null,
                 null);
      
      // A null, empty or '#'-prefixed payload commits the already emptied table, so such a reply
      // leaves zero users.
      if ((aJson == null) || (aJson.isEmpty()) || (aJson.charAt(0) == '#'))
        conexao.commitTransaction();
      else
      {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        Type type = new TypeToken<ArrayList<Usuario>>(){}.getType();
        List<Usuario> usuarios = gson.fromJson(aJson, type);
        
        if ((usuarios != null) && (!usuarios.isEmpty()))
        {
          for (Usuario usuario : usuarios)
          {
            if (usuario != null)
            {
              // Values follow the same order as the columns given to super. The last-change date
              // is reformatted by DataHora.formataData before storage.
              String values[] = { usuario.getLogin(),
                                  usuario.getSenha(),
                                  usuario.getCodi(),
                                  usuario.getNome(),
                                  DataHora.formataData(usuario.getData_ultima_troca()) 
                                };

              // A -1 result from insert aborts the loop by throwing, so commitTransaction is
              // skipped and the finally block ends the transaction uncommitted.
              if (sql.insert(TBL_USUARIO,
                             getContent(values)) == -1)
                throw new Exception(aContext.getString(R.string.G_E015) + " [" + TBL_USUARIO + "]");
            }
          }
          
        }
        
        conexao.commitTransaction();
      }
    }
    catch (Exception e)
    {
      // Any failure, including the insert error above, is rewrapped with the table name. For
      // example, a message "x" yields "...( TBL_USUARIO ) - x", and a null message appends
      // "Desconhecido" directly.
      throw new Exception(aContext.getString(R.string.G_E027) + "( " + 
                          TBL_USUARIO + " )" + (e.getMessage() != null ? " - " + e.getMessage() : "Desconhecido"));
    }
    finally
    {
      conexao.endTransaction();
    }
  }  
  
  
  @Override
  public boolean consistencia(Context aContext, String[] aDados) throws Exception
  {
    if (aDados == null)
      throw new Exception(aContext.getString(R.string.G_E004) + ", " + aContext.getString(R.string.G_C016));
    
    return true;
  }

  
  /**
   * aLogin must be non-null. The method returns true on success and reports every failure by
   * throwing, with a distinct message for an empty login, an unknown login and a wrong password.
   */
  public boolean consistencia(Context aContext, String aLogin, String aSenha) throws Exception
  {
    if (aLogin.isEmpty())
      throw new Exception(aContext.getString(R.string.USUARIO) + " " + aContext.getString(R.string.G_C019));
    
    String sSenha;
    
    boolean isEquals;
    
    Cursor cr = null;
    
    try
    {
      cr = sql.query(TBL_USUARIO,
                     new String[] { FLD_SENHA, FLD_CODIUSUA, FLD_DESCRICAO},
                     FLD_LOGIN + " = ?",
                     new String[] { aLogin },
                     null,
                     null,
                     null);
      if (cr.getCount() == 0)
        throw new Exception(aContext.getString(R.string.CONSISTE_USUARIO));

      cr.moveToFirst();
      
      // Index 0 is SENHA because it is first in the projection above.
      sSenha = cr.getString(0);
      
      isEquals = sSenha.equals(aSenha);
      
      // stored password may be plain (compared with its case) or SHA-256 hashed (hex of any case)
      if (!isEquals)
      {
        if (!sSenha.equalsIgnoreCase(SHA256.Encrypt(aSenha)))
          throw new Exception(aContext.getString(R.string.CONSISTE_SENHA));
      }
      
      // Reached only after the password matched, so the cached code and description always belong
      // to a verified user.
      usuaCodi  = cr.getString(cr.getColumnIndexOrThrow(FLD_CODIUSUA));
      usuaDesc  = cr.getString(cr.getColumnIndexOrThrow(FLD_DESCRICAO));
    }
    finally
    {
      if (cr != null )
        if (!cr.isClosed())
          cr.close();
    }
      
    
    return true;
  }
  
  
  
  @Override
  public List<HashMap<String, String>> pesquisa(int opcaoPesquisa,
                                                int opcaoOrdenacao,
                                                int finalListaPesquisaPagina,
                                                ParametrosPesquisa parametrosPesquisa) throws Exception
  {
    // Searches use LOGIN as the code column and DESCRICAO as the text column.
    return pesquisaCodigoDescricao(FLD_LOGIN,
                                   FLD_DESCRICAO,
                                   opcaoPesquisa,
                             	     opcaoOrdenacao,
                                   finalListaPesquisaPagina,
                             	     parametrosPesquisa);
  }
  

  
  public String getUsuarioCodigo()
  {
    return usuaCodi;
  }

  
  
  public String getUsuarioDescricao()
  {
    return usuaDesc;
  }
  
  
  @Override
  public String getDescricao(ParametrosPesquisa aDefPesquisa)
  {
    // A LOGIN key switches the lookup to the login column. Otherwise the CAMPO value is taken as a
    // CODIUSUA code. A missing value yields "".
    if (aDefPesquisa.get().containsKey(R.integer.LOGIN))
    {
      String login = aDefPesquisa.getInfo(R.integer.LOGIN);
      
      if (login != null)
        return getDescricaoLogin(login);
    }
    else
    {
      String codi = aDefPesquisa.getInfo(R.integer.CAMPO);
      
      if (codi != null)
        return getDescricao(codi);
    }
    
    return "";
  }

  
  
  public String getDescricao(String aCodigo)
  {
    return super.getDescricao(TBL_USUARIO,
                              new String[] {FLD_CODIUSUA},
                              FLD_DESCRICAO,
                              new String[] {aCodigo});
  }

  
  
  public String getDescricaoLogin(String aLogin)
  {
    return super.getDescricao(TBL_USUARIO,
                              new String[] {FLD_LOGIN},
                              FLD_DESCRICAO,
                              new String[] {aLogin});
  }
  
  
  
  public String getCodigoUsuario(String aLogin)
  {
    // An empty login returns null without querying. A login with no row also returns null.
    int tamanho = aLogin.length();

    if (tamanho == 0)
      return null;
    
    Cursor cr = null;
    
    try 
    {
      
      cr = sql.query(TBL_USUARIO,
                    new String[] { FLD_CODIUSUA},
                    FLD_LOGIN + " = ?",
                    new String[] { aLogin },
                    null,
                    null,
                    null);
      
      if (cr.getCount() == 0)
        return null;

      cr.moveToFirst();

      return cr.getString(cr.getColumnIndexOrThrow(FLD_CODIUSUA));
      
    }
    finally
    {
      if (cr != null)
        if (!cr.isClosed())
          cr.close();
    }
    
  }
  
  
  public String getDataUltimaTroca(String aCodigo){
  	// Reuses the generic description lookup to read DATA_ULTIMA_TROCA instead of DESCRICAO,
  	// returning the date as formatted during atualizaTabela.
  	return super.getDescricao(TBL_USUARIO,
                              new String[] {FLD_CODIUSUA},
                              FLD_DATA_ULTIMA_TROCA,
                              new String[] {aCodigo});
  }
  
  
}
