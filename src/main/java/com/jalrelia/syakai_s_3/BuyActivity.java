/*
 * Confirms the gold item through Billing, either as already owned or by purchasing it, and on
 * success writes buy_ok to the private file buy.txt. It then shows a dialog that cannot be
 * cancelled, titled from the launching intent's MESSAGE1 extra. The dialog's OK starts
 * MainActivity and finishes this Activity.
 */
package com.jalrelia.syakai_s_3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import java.io.FileOutputStream;
import java.io.IOException;

public class BuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //購入済みか確かめ（リストア），なければ購入する
        String message;
        // The || short-circuits, so purchase is attempted only when isOwned returns false.
        if (Billing.isOwned("gold_item") || Billing.purchase("gold_item")) {
            //dankeView の buy_yomu が読む
            try {
                // Mode 0 is Context.MODE_PRIVATE, so an existing buy.txt is replaced rather than
                // appended to.
                FileOutputStream out = openFileOutput("buy.txt", 0);
                out.write("buy_ok".getBytes());
                out.close();
            } catch (IOException e) {
            }
            message = "ゴールドアイテムを確認しました。全単元を実行できます。";
        } else {
            message = "購入は完了しませんでした。無料の単元のみ実行できます。";
        }
        //結果を知らせ，メニューに戻る（購入はメニューの起動時に読まれる）
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(this).setCancelable(false);
        alertDlg.setTitle(getIntent().getStringExtra("MESSAGE1"));
        alertDlg.setMessage(message);
        alertDlg.setPositiveButton("ｏｋ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A new MainActivity is started instead of returning, because the menu finished
                // its own Activity when it opened this one, as BuyTest checks.
                startActivity(new Intent(BuyActivity.this, MainActivity.class));
                finish();
            }
        });
        alertDlg.create().show();
    }
}
