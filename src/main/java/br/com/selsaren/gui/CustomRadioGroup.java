/*
 * Adds only the two standard constructors, one for code and one for layout inflation with
 * attributes, passing both straight to RadioGroup.
 */
package br.com.selsaren.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A radio group a module can give the form for a field (PersonalizacaoTelaCampos.getChoiceGroup);
 * nothing beyond RadioGroup is asked of it.
 */
public class CustomRadioGroup extends RadioGroup {

    public CustomRadioGroup(Context contexto) {
        super(contexto);
    }

    public CustomRadioGroup(Context contexto, AttributeSet atributos) {
        super(contexto, atributos);
    }
}
