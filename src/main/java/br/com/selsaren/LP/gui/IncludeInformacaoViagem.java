/*
 * Fills the trip-information block of whatever activity includes it, reading every value from one
 * FichaViagem: document, div2 and document pair, div2 with its TabEmpresa description, fleet,
 * release date and time, and departure date and time. init must be called after the activity's
 * layout holding these ids has been set, or findViewById finds nothing to fill. The switch in the
 * same block shows or hides the detail table only when it changes, so the table's starting
 * visibility comes from the layout.
 */
package br.com.selsaren.LP.gui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import br.com.selsaren.LP.R;
import br.com.selsaren.LP.model.FichaViagem;
import br.com.selsaren.LP.table.TabEmpresa;

/**
 * Holds no state of its own, so a new instance can be made for each init call, as
 * ListaConsultaApontamento does.
 */
public class IncludeInformacaoViagem {

//*****************************************************************************************************************************************************
//************************************************************ METODOS ********************************************************************************
//*****************************************************************************************************************************************************

    public void init(Activity activity, FichaViagem fichaViagem){
        ((TextView)activity.findViewById(R.id.info_viagem_tv_doc_app)).setText(fichaViagem.getDocumento());
        ((TextView)activity.findViewById(R.id.info_viagem_tv_doc_sisma)).setText(String.format("%s - %s", fichaViagem.getSismaDiv2(), fichaViagem.getSismaDocu()));
        ((TextView)activity.findViewById(R.id.info_viagem_tv_div2)).setText(String.format("%s - %s", fichaViagem.getSismaDiv2(),(new TabEmpresa()).getDescricao(fichaViagem.getSismaDiv2())));
        ((TextView)activity.findViewById(R.id.info_viagem_tv_frota)).setText(fichaViagem.getFrota());
        ((TextView)activity.findViewById(R.id.info_viagem_tv_data_lib)).setText(String.format("%s %s", fichaViagem.getDataLib(), fichaViagem.getHoraLib()));
        // Either part missing gives a plain "-", which keeps String.format from printing the word
        // null beside the part that is present.
        if(fichaViagem.getDataSai() == null || fichaViagem.getHoraSai() == null){
            ((TextView)activity.findViewById(R.id.info_viagem_tv_data_sai)).setText("-");
        }else{
            ((TextView)activity.findViewById(R.id.info_viagem_tv_data_sai)).setText(String.format("%s %s", fichaViagem.getDataSai(), fichaViagem.getHoraSai()));
        }

        ((SwitchCompat)activity.findViewById(R.id.info_viagem_switch)).setOnCheckedChangeListener((compoundButton, isChecked) -> activity.findViewById(R.id.info_viagem_tl_info).setVisibility(isChecked ? View.VISIBLE : View.GONE));
    }

}
