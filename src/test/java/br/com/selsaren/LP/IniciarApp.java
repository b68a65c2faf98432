/*
 * Starts the launcher activity under Robolectric and follows each activity it starts, building
 * each one from the recorded intent, until a screen starts nothing more. After running queued
 * main-thread work, it takes the latest showing dialog if there is one, otherwise the last
 * activity's window. It prints that window's visible texts recursively and renders its decor view
 * into a PNG. The qualifiers fix a 360x640dp screen, and native graphics mode makes draw produce
 * real pixels.
 */
package br.com.selsaren.LP;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start (README): SismaLP in Robolectric, followed through the screens it opens to the
 * one it lands on, whose texts are printed and whose picture is written to target/tela.png.
 * Not part of mvn test; run by iniciar.sh (mvn -B -q surefire:test -Dtest=IniciarApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Activity tela = Robolectric.buildActivity(SismaLP.class).setup().get();
        // getNextStartedActivity removes the intent it returns. Only the newest screen is checked
        // each round, so if one screen starts two activities, only the first is followed.
        for (Intent proxima; (proxima = shadowOf(tela).getNextStartedActivity()) != null; ) {
            // The intent is passed on so its extras reach the new activity. asSubclass throws if
            // the named class is no Activity.
            tela = Robolectric.buildActivity(Class.forName(proxima.getComponent().getClassName())
                    .asSubclass(Activity.class), proxima).setup().get();
        }
        // Runs posted work, so dialogs shown from posted tasks exist before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // A showing dialog is captured instead of the activity beneath it.
        View raiz = (dialogo != null && dialogo.isShowing() ? dialogo.getWindow() : tela.getWindow()).getDecorView();
        System.out.println("== " + tela.getClass().getName());
        imprimeTextos(raiz);
        // The bitmap takes the decor view's laid-out size.
        Bitmap imagem = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagem));
        // The relative path resolves against the working directory, and the target directory must
        // already exist.
        try (FileOutputStream arquivo = new FileOutputStream("target/tela.png")) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, arquivo);
        }
        System.out.println("== target/tela.png");
    }

    /** Visible texts: [typed value], <button>, plain text. */
    private static void imprimeTextos(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String texto = ((TextView) view).getText().toString();
            System.out.println(view instanceof EditText ? "[" + texto + "]" : view instanceof Button ? "<" + texto + ">" : texto);
        }
        // The instanceof test in the condition stops the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            imprimeTextos(((ViewGroup) view).getChildAt(i));
        }
    }
}
