/*
 * Creates and reads an SQLite database holding the quiz entries. On first open SQLiteOpenHelper
 * calls onCreate, which makes the levels table and inserts 125 rows through inputWord, 25 for each
 * level_number from 1 to 5. getLevelsByID later opens the database, returns every row of one
 * level_number as lists of three strings and closes it again. The version is fixed at 1 and
 * onUpgrade is empty, so the seed rows are written only when the database file does not exist yet.
 */
package com.elbenex.quizcarlogo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Keeps the table layout, the seed rows and the one read query together, so a column change must
 * be made in onCreate, inputWord and getLevelsByID alike.
 */
class DataBase  extends SQLiteOpenHelper {

    /**
     * Reassigned to a fresh list for every row in getLevelsByID, so each entry of the result is a
     * separate list; after a call it still points at the final row's list.
     */
    ArrayList<String> level;

    /**
     * Raising the version number makes SQLiteOpenHelper call onUpgrade instead of onCreate where
     * the file already exists, so changes to the seed rows reach only newly created databases.
     */
    public DataBase(Context context) {
        // конструктор, вызываем конструктор суперкласса, указываем имя БД и версию
        super(context, "DB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("MyLogs", "create DB");
        // создаем таблицу с полями
        db.execSQL("create table levels " +
                "(id integer primary key autoincrement," +
                "level_number integer," +
                "image text," +
                "name text," +
                "other_letters text);");
        // Each call gives level_number, image key, answer name and extra letters; the image key is
        // an underscore plus a running index that does not restart per level, and two-word names
        // keep a ~ between the words as stored.
        inputWord(db,1,"_1","Audi","MASUWLQPAD");
        inputWord(db,1,"_2","Volkswagen","WEUG");
        inputWord(db,1,"_3","Ford","BVUCIOPLDA");
        inputWord(db,1,"_4","Citroen","MZLSOWJ");
        inputWord(db,1,"_5","Chevrolet","QOZIY");
        inputWord(db,1,"_6","Mercedes","XMVUES");
        inputWord(db,1,"_7","Skoda","LKJHYEDAW");
        inputWord(db,1,"_8","Suzuki","KFJTIWOS");
        inputWord(db,1,"_9","Ferrari","MVNDSYE");
        inputWord(db,1,"_10","Daewoo","QWERTYUI");
        inputWord(db,1,"_11","Dodge","NCHDSLOWE");
        inputWord(db,1,"_12","Yamaha","XMOISWUY");
        inputWord(db,1,"_13","Kia","JKLDSAQWEFR");
        inputWord(db,1,"_14","Volvo","POIWHSYTR");
        inputWord(db,1,"_15","Chrysler","IERNSH");
        inputWord(db,1,"_16","Maserati","XMSRIU");
        inputWord(db,1,"_17","Opel","POWESKDJUX");
        inputWord(db,1,"_18","Iveco","XZBSJEOHF");
        inputWord(db,1,"_19","Daimler","DFGHJKA");
        inputWord(db,1,"_20","Corvette","QWERYU");
        inputWord(db,1,"_21","Chery","XKSJDUFOW");
        inputWord(db,1,"_22","Fiat","POIUYTREZA");
        inputWord(db,1,"_23","Lancia","XMVNFHSW");
        inputWord(db,1,"_24","Tata","LKJASDIWJE");
        inputWord(db,1,"_25","Isuzu","MSKDJWIEL");

        // The running index continues at 26 here, so indexes 1 to 25 belong to level 1, 26 to 50
        // to level 2 and so on up to 125 for level 5.
        inputWord(db,2,"_26","Jeep","OWIQUSJDMX");
        inputWord(db,2,"_27","Kawasaki","ALSKWJ");
        inputWord(db,2,"_28","Lexus","MXNSKFORI");
        inputWord(db,2,"_29","Mitsubishi","EODA");
        inputWord(db,2,"_30","Lincoln","QWIUYSH");
        inputWord(db,2,"_31","Land~Rover","MXLW");
        inputWord(db,2,"_32","Peugeot","OIKSNWJ");
        inputWord(db,2,"_33","Saab","PWOKSKDMWJ");
        inputWord(db,2,"_34","Honda","XMVNFJSIU");
        inputWord(db,2,"_35","Hyundai","QOWIKSM");
        inputWord(db,2,"_36","Lamborghini","XMT");
        inputWord(db,2,"_37","Porsche","PORLKJS");
        inputWord(db,2,"_38","Jaguar","ASDFLOIK");
        inputWord(db,2,"_39","BMW","IDJGKFMXSDF");
        inputWord(db,2,"_40","Bugatti","CMOTIWJ");
        inputWord(db,2,"_41","Renault","OELSKFJ");
        inputWord(db,2,"_42","Rolls~Royce","TDA");
        inputWord(db,2,"_43","Bentley","OIUFDSM");
        inputWord(db,2,"_44","Mazda","FLEOSNFJG");
        inputWord(db,2,"_45","Subaru","SWLEODFZ");
        inputWord(db,2,"_46","Tesla","LSKRNDJSK");
        inputWord(db,2,"_47","Maybach","XVKSDJE");
        inputWord(db,2,"_48","Infiniti","MSKXUR");
        inputWord(db,2,"_49","Aston~Martin","DX");
        // The only seed row whose other_letters is an empty string rather than a set of extra
        // letters.
        inputWord(db,2,"_50","General~Motors","");

        inputWord(db,3,"_51","Acura","OWKSLDKQD");
        inputWord(db,3,"_52","Lotus","XMFJALXCZ");
        inputWord(db,3,"_53","Saleen","MXNWYTUR");
        inputWord(db,3,"_54","Vespa","FKZQWELXO");
        inputWord(db,3,"_55","Paccar","QWERTYUI");
        inputWord(db,3,"_56","Koenigsegg","ASDF");
        inputWord(db,3,"_57","Pagani","ZXCUIOSH");
        inputWord(db,3,"_58","Saturn","DKWOEPRL");
        inputWord(db,3,"_59","DAF","FMZLPSQAOIE");
        inputWord(db,3,"_60","Abarth","EALSKQZX");
        inputWord(db,3,"_61","Brabus","ZXMSJEOF");
        inputWord(db,3,"_62","Astra","QLPOISTAG");
        inputWord(db,3,"_63","Brilliance","RZMF");
        inputWord(db,3,"_64","Dacia","JKLOIUHYT");
        inputWord(db,3,"_65","Geely","OIJHREDFS");
        inputWord(db,3,"_66","GMC","ASRTEYHMKOI");
        inputWord(db,3,"_67","Morgan","VCDEFHKO");
        inputWord(db,3,"_68","Noble","POKUYHTRS");
        inputWord(db,3,"_69","Fisker","ASDEGCXD");
        inputWord(db,3,"_70","Franklin","VCNMXD");
        inputWord(db,3,"_71","GAZ","WNKSIPQSOIU");
        inputWord(db,3,"_72","Jawa","DSKLQWIXMO");
        inputWord(db,3,"_73","Kamaz","XJSKDEIUH");
        inputWord(db,3,"_74","Lada","KJHSDFEWIO");
        inputWord(db,3,"_75","Marussia","OIJSHE");

        inputWord(db,4,"_76","MG~Cars","WLSKFOE");
        inputWord(db,4,"_77","MAZ","SLDOWKSNXMC");
        inputWord(db,4,"_78","Talbot","ZCVMKDOE");
        inputWord(db,4,"_79","Scion","QPOWLSKDJ");
        inputWord(db,4,"_80","Seat","MSNQSKOEUI");
        inputWord(db,4,"_81","Smart","MCJSKLIOP");
        inputWord(db,4,"_82","Spyker","MCNDKWIE");
        inputWord(db,4,"_83","Tatra","PLZMSQAXS");
        inputWord(db,4,"_84","Tavria","VMSJEKRF");
        inputWord(db,4,"_85","Triumph","FQWESZL");
        inputWord(db,4,"_86","TVR","MSJFKWOIEXH");
        inputWord(db,4,"_87","Vauxhall","SKWOLD");
        inputWord(db,4,"_88","Westfield","QOPIJ");
        inputWord(db,4,"_89","Wiesmann","QMSJXH");
        inputWord(db,4,"_90","Cizeta","ZLKSJFEN");
        inputWord(db,4,"_91","Emgrand","OIFKRJE");
        inputWord(db,4,"_92","Shelby","XMDKLFRE");
        inputWord(db,4,"_93","RAM","SKWLEOIHGTD");
        inputWord(db,4,"_94","Plymouth","ALWOQP");
        inputWord(db,4,"_95","Ducati","LKJSDAWU");
        inputWord(db,4,"_96","Alpine","CMFGKOUS");
        inputWord(db,4,"_97","Neoplan","SMDJWUA");
        inputWord(db,4,"_98","Setra","ASDFGHQWE");
        inputWord(db,4,"_99","Foton","QLWOIEXBS");
        inputWord(db,4,"_100","BYD","MXNSJWAEOFK");

        inputWord(db,5,"_101","Great~Wall","SKHO");
        inputWord(db,5,"_102","Minardi","SLKWJSO");
        inputWord(db,5,"_103","Mercury","SMXKHWU");
        inputWord(db,5,"_104","Rover","IKWJXSLAO");
        inputWord(db,5,"_105","Ariel","SKXMWWLSD");
        inputWord(db,5,"_106","Ascari","SDQLUKKO");
        inputWord(db,5,"_107","Mini","XMCKDJSHWU");
        inputWord(db,5,"_108","Oldsmobile","ASXD");
        inputWord(db,5,"_109","Pontiac","QWELFOI");
        inputWord(db,5,"_110","Radical","XCKLAKE");
        inputWord(db,5,"_111","SsangYong","SDLFG");
        inputWord(db,5,"_112","Buick","JKLSFDIUE");
        inputWord(db,5,"_113","Cadillac","FDSCXK");
        inputWord(db,5,"_114","MAN","FDKEJREIUOF");
        inputWord(db,5,"_115","TVS","GFCVMRGXOIU");
        inputWord(db,5,"_116","Daihatsu","AUIOXC");
        inputWord(db,5,"_117","Datsun","FLKVOIEW");
        inputWord(db,5,"_118","ZiL","XMCNBFHSDFW");
        inputWord(db,5,"_119","Unimog","SKWIQASL");
        inputWord(db,5,"_120","Caterham","JKSLQW");
        inputWord(db,5,"_121","McLaren","VCXLSDO");
        inputWord(db,5,"_122","Morris","UIEYXHSX");
        inputWord(db,5,"_123","Alpina","LDJSFJIE");
        inputWord(db,5,"_124","KTM","SDFLKIEIOWQ");
        inputWord(db,5,"_125","UAZ","XCVZXLJUASL");

    }

    /**
     * Inserts one row using the database handed in, which lets onCreate call it while
     * SQLiteOpenHelper is still creating the file; getWritableDatabase cannot be called from
     * inside onCreate. The id column is left out so SQLite assigns it through autoincrement.
     */
    public void inputWord(SQLiteDatabase db,int level_number,String image, String name ,String other_letters){
        // создаем объект для данных
        ContentValues cv = new ContentValues();
        // заполняем их
        cv.put("level_number", level_number);
        cv.put("image", image);
        cv.put("name", name);
        cv.put("other_letters", other_letters);
        // вставляем запись
        db.insert("levels", null, cv);
    }

    /**
     * Returns one list per row whose level_number equals number, each holding image, name and
     * other_letters in that order; number 2 gives 25 lists, one of them ["_26", "Jeep",
     * "OWIQUSJDMX"], and a number outside 1 to 5 gives an empty list. No orderBy is passed, so row
     * order is whatever SQLite returns.
     */
    public ArrayList<ArrayList<String>> getLevelsByID(int number) {
        ArrayList<ArrayList<String>> listLevels = new ArrayList<ArrayList<String>>();
        // On the very first call this open also runs onCreate, so the query below already sees the
        // seeded table.
        SQLiteDatabase db = this.getWritableDatabase();
        // The number is an int concatenated into the where clause, so it can only add digits and a
        // minus sign to the SQL.
        Cursor c = db.query("levels", null, "level_number = "+ number, null, null, null, null);

        // moveToFirst returns false for an empty result, which skips the loop and leaves
        // listLevels empty.
        if (c.moveToFirst()) {

            // Column positions are looked up once per query rather than once per row.
            int image_levelColIndex = c.getColumnIndex("image");
            int name_levelColIndex = c.getColumnIndex("name");
            int other_lettersColIndex = c.getColumnIndex("other_letters");

            do {
                level = new ArrayList<String>();
                level.add(c.getString(image_levelColIndex));
                level.add(c.getString(name_levelColIndex));
                level.add(c.getString(other_lettersColIndex));
                listLevels.add(level);
            } while (c.moveToNext());
        }
        // Both the cursor and the database are closed before returning, so every call reopens the
        // database and the returned lists no longer depend on the cursor.
        c.close();
        db.close();
        return listLevels;
    }

    /**
     * Left empty, so an existing database keeps its table and rows unchanged when the version
     * passed to the constructor rises.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
