package com.quavalin.cs;

/**
 * Вспомогательный класс для хранения параметров в конфигурации сборки
 */

public final class BuildConfig {

    //регион
    public static final int regionNo = 0;
    //FLAVOR
    public static final String FLAVOR = "ruaz_ch_official";
    //APPLICATION_ID
    public static final String APPLICATION_ID = "com.gamestudio.rpg.game.GAMESTUDIO";
    //VERSION_CODE
    public static final int VERSION_CODE = 46;
    //VERSION_NAME
    public static final String VERSION_NAME = "1.0.46";
    //DEBUG
    public static final boolean DEBUG = false;
    //DEV模式
    public static final boolean DEV = false;
    //游戏时是否支持返回
    public static final boolean USE_PRESS_BACK = false;
    public static final boolean UPDATE = true;
    //加载背景图路径
    public static final String loading_bg_dir = "";
    public static final boolean SHOW_REPAIR_BTN = true;
    public static final boolean HIDE_SDKLONING_TIPS = true;
    public static final boolean HIDE_SDKPROGRESS = true;
    public static final boolean HIDE_SDKLOGIN_LOADING = true;

    //初始化接口地址
    public static final String INIT_URL = "https://init.gamestudio.example/a1ruaz/api/getjsconf";
    //上报地址
    public static final String TRACK_URL = "https://report.gamestudio.example/report?appv=1.0";
    //上报用pfid
    public static final String TRACK_PFID = "9174";
    //sdk初始化后再启动游戏
    public static final boolean LAUNCH_AFTER_SDK_INIT = false;
    //sdk初始化后再更新
    public static final boolean UPDATE_AFTER_SDKINIT = false;
    //游戏透明
    public static final boolean TRANSPARENTGameView = false;
    public static final String OCTO_BASE_URL = "google.com";
    public static final String OCTO_SECRET_KEY = "SECRET_KEY";
    public static final String CHANNEL_ID = "";
    public static final boolean REPORT_USE_OAID = false;
    public static final String APP_BUNDLE_ID = "";



    public static final boolean MULTI_LANG = false;
    public static final String[] langCodes = new String[]{"ru"};


    public static final String[] QUIT_TIPS = new String[]
            {
                    "Выйти из игры?"
            };


    public static final String[] CONFIRM = new String[]
            {
                    "ОК"
            };

    public static final String[] CANCEL = new String[]
            {
                    "Отмена"
            };
    public static final String[] REPAIR_TIPS = new String[]
            {
                    "Эта операция удалит локальные патчи и загрузит их заново. Пожалуйста, убедитесь, что у вас стабильное интернет-соединение."
            };

    public static final String[] WAIT_TIPS = new String[]
            {
                    "Проверка версии..."
            };

    public static final String[] PROGRESS_TIPS = new String[]
            {
                    "Загрузка ресурсов..."
            };

    public static final String[] LOAD_ERRO_TIP1 = new String[]
            {
                    "Ошибка загрузки начальной конфигурации!"
            };

    public static final String[] LOAD_ERRO_TIP2 = new String[]
            {
                    "Локальный файл версии отсутствует!"
            };

    public static final String[] LOAD_ERRO_TIP3 = new String[]
            {
                    "Не удалось прочитать локальный файл версии!"
            };

    public static final String[] LOAD_ERRO_TIP4 = new String[]
            {
                    "Ошибка запроса файла с информацией о последней версии:"
            };

    public static final String[] LOAD_ERRO_TIP5 = new String[]
            {
                    "Ошибка обновления локального файла версии!"
            };


    public static final String[] LOAD_ERRO_TIP6 = new String[]
            {
                    "Анализ файлов версии, пожалуйста, не выходите из игры"
            };

    public static final String[] LOAD_ERRO_TIP7 = new String[]
            {
                    "Загрузка игровых сцен%5d%%"
            };

    public static final String[] UPDATE_FAILED = new String[]
            {
                    "$url\nОшибка обновления файла:$cause\nПожалуйста, перезапустите приложение при стабильном интернет-соединении!"
            };

    public static final String[] INIT_URL_LIST =
            {};
    public static final String[] BACKUP_INIT_URLS =
            {};


}
