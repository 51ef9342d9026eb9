package com.ey.nleytaxlaw;

public final class ResourceIds {
    /**
    * Constant value: 2131296256
    */
    public final static int ALT = 2131296256;

    /**
    * Constant value: 2131296257
    */
    public final static int CTRL = 2131296257;

    /**
    * Constant value: 2131296258
    */
    public final static int FUNCTION = 2131296258;

    /**
    * Constant value: 2131296259
    */
    public final static int META = 2131296259;

    /**
    * Constant value: 2131296260
    */
    public final static int SHIFT = 2131296260;

    /**
    * Constant value: 2131296261
    */
    public final static int SYM = 2131296261;

    /**
    * Constant value: 2131296262
    */
    public final static int action0 = 2131296262;

    /**
    * Constant value: 2131296263
    */
    public final static int action_bar = 2131296263;

    /**
    * Constant value: 2131296264
    */
    public final static int action_bar_activity_content = 2131296264;

    /**
    * Constant value: 2131296265
    */
    public final static int action_bar_container = 2131296265;

    /**
    * Constant value: 2131296266
    */
    public final static int action_bar_root = 2131296266;

    /**
    * Constant value: 2131296267
    */
    public final static int action_bar_spinner = 2131296267;

    /**
    * Constant value: 2131296268
    */
    public final static int action_bar_subtitle = 2131296268;

    /**
    * Constant value: 2131296269
    */
    public final static int action_bar_title = 2131296269;

    /**
    * Constant value: 2131296270
    */
    public final static int action_container = 2131296270;

    /**
    * Constant value: 2131296271
    */
    public final static int action_context_bar = 2131296271;

    /**
    * Constant value: 2131296272
    */
    public final static int action_divider = 2131296272;

    /**
    * Constant value: 2131296273
    */
    public final static int action_filter = 2131296273;

    /**
    * Constant value: 2131296274
    */
    public final static int action_image = 2131296274;

    /**
    * Constant value: 2131296275
    */
    public final static int action_menu_divider = 2131296275;

    /**
    * Constant value: 2131296276
    */
    public final static int action_menu_presenter = 2131296276;

    /**
    * Constant value: 2131296277
    */
    public final static int action_mode_bar = 2131296277;

    /**
    * Constant value: 2131296278
    */
    public final static int action_mode_bar_stub = 2131296278;

    /**
    * Constant value: 2131296279
    */
    public final static int action_mode_close_button = 2131296279;

    /**
    * Constant value: 2131296280
    */
    public final static int action_save = 2131296280;

    /**
    * Constant value: 2131296281
    */
    public final static int action_search = 2131296281;

    /**
    * Constant value: 2131296282
    */
    public final static int action_text = 2131296282;

    /**
    * Constant value: 2131296283
    */
    public final static int actions = 2131296283;

    /**
    * Constant value: 2131296284
    */
    public final static int activityMain = 2131296284;

    /**
    * Constant value: 2131296285
    */
    public final static int activity_chooser_view_content = 2131296285;

    /**
    * Constant value: 2131296286
    */
    public final static int add = 2131296286;

    /**
    * Constant value: 2131296287
    */
    public final static int alertTitle = 2131296287;

    /**
    * Constant value: 2131296288
    */
    public final static int all = 2131296288;

    /**
    * Constant value: 2131296289
    */
    public final static int always = 2131296289;

    /**
    * Constant value: 2131296290
    */
    public final static int appBarLayout = 2131296290;

    /**
    * Constant value: 2131296291
    */
    public final static int article_date = 2131296291;

    /**
    * Constant value: 2131296292
    */
    public final static int article_date_current = 2131296292;

    /**
    * Constant value: 2131296293
    */
    public final static int article_divider_current = 2131296293;

    /**
    * Constant value: 2131296294
    */
    public final static int article_title = 2131296294;

    /**
    * Constant value: 2131296295
    */
    public final static int article_title_current = 2131296295;

    /**
    * Constant value: 2131296296
    */
    public final static int async = 2131296296;

    /**
    * Constant value: 2131296297
    */
    public final static int auto = 2131296297;

    /**
    * Constant value: 2131296298
    */
    public final static int barrier = 2131296298;

    /**
    * Constant value: 2131296299
    */
    public final static int beginning = 2131296299;

    /**
    * Constant value: 2131296300
    */
    public final static int blocking = 2131296300;

    /**
    * Constant value: 2131296301
    */
    public final static int bottom = 2131296301;

    /**
    * Constant value: 2131296302
    */
    public final static int btn_next = 2131296302;

    /**
    * Constant value: 2131296303
    */
    public final static int btn_skip = 2131296303;

    /**
    * Constant value: 2131296304
    */
    public final static int btn_start = 2131296304;

    /**
    * Constant value: 2131296305
    */
    public final static int buttonPanel = 2131296305;

    /**
    * Constant value: 2131296306
    */
    public final static int calligraphy_tag_id = 2131296306;

    /**
    * Constant value: 2131296307
    */
    public final static int cancel_action = 2131296307;

    /**
    * Constant value: 2131296308
    */
    public final static int category_tab_agreements = 2131296308;

    /**
    * Constant value: 2131296309
    */
    public final static int category_tab_european_union = 2131296309;

    /**
    * Constant value: 2131296310
    */
    public final static int category_tab_layout = 2131296310;

    /**
    * Constant value: 2131296311
    */
    public final static int category_tab_netherlands = 2131296311;

    /**
    * Constant value: 2131296312
    */
    public final static int cb_filter = 2131296312;

    /**
    * Constant value: 2131296313
    */
    public final static int center = 2131296313;

    /**
    * Constant value: 2131296314
    */
    public final static int center_horizontal = 2131296314;

    /**
    * Constant value: 2131296315
    */
    public final static int center_vertical = 2131296315;

    /**
    * Constant value: 2131296316
    */
    public final static int chains = 2131296316;

    /**
    * Constant value: 2131296317
    */
    public final static int checkbox = 2131296317;

    /**
    * Constant value: 2131296318
    */
    public final static int chronometer = 2131296318;

    /**
    * Constant value: 2131296319
    */
    public final static int cl_indicator = 2131296319;

    /**
    * Constant value: 2131296320
    */
    public final static int clip_horizontal = 2131296320;

    /**
    * Constant value: 2131296321
    */
    public final static int clip_vertical = 2131296321;

    /**
    * Constant value: 2131296322
    */
    public final static int collapseActionView = 2131296322;

    /**
    * Constant value: 2131296323
    */
    public final static int container = 2131296323;

    /**
    * Constant value: 2131296324
    */
    public final static int content = 2131296324;

    /**
    * Constant value: 2131296325
    */
    public final static int contentPanel = 2131296325;

    /**
    * Constant value: 2131296326
    */
    public final static int coordinator = 2131296326;

    /**
    * Constant value: 2131296327
    */
    public final static int custom = 2131296327;

    /**
    * Constant value: 2131296328
    */
    public final static int customPanel = 2131296328;

    /**
    * Constant value: 2131296329
    */
    public final static int decor_content_parent = 2131296329;

    /**
    * Constant value: 2131296330
    */
    public final static int default_activity_button = 2131296330;

    /**
    * Constant value: 2131296331
    */
    public final static int design_bottom_sheet = 2131296331;

    /**
    * Constant value: 2131296332
    */
    public final static int design_menu_item_action_area = 2131296332;

    /**
    * Constant value: 2131296333
    */
    public final static int design_menu_item_action_area_stub = 2131296333;

    /**
    * Constant value: 2131296334
    */
    public final static int design_menu_item_text = 2131296334;

    /**
    * Constant value: 2131296335
    */
    public final static int design_navigation_view = 2131296335;

    /**
    * Constant value: 2131296336
    */
    public final static int dimensions = 2131296336;

    /**
    * Constant value: 2131296337
    */
    public final static int direct = 2131296337;

    /**
    * Constant value: 2131296338
    */
    public final static int disableHome = 2131296338;

    /**
    * Constant value: 2131296339
    */
    public final static int divider = 2131296339;

    /**
    * Constant value: 2131296340
    */
    public final static int dossier_add = 2131296340;

    /**
    * Constant value: 2131296341
    */
    public final static int dossier_delete = 2131296341;

    /**
    * Constant value: 2131296342
    */
    public final static int dossier_detail_delete = 2131296342;

    /**
    * Constant value: 2131296343
    */
    public final static int dossier_detail_edit = 2131296343;

    /**
    * Constant value: 2131296344
    */
    public final static int dossier_edit = 2131296344;

    /**
    * Constant value: 2131296345
    */
    public final static int dossier_editable = 2131296345;

    /**
    * Constant value: 2131296346
    */
    public final static int dossier_subTitle = 2131296346;

    /**
    * Constant value: 2131296347
    */
    public final static int dossier_title = 2131296347;

    /**
    * Constant value: 2131296348
    */
    public final static int drawerLayout = 2131296348;

    /**
    * Constant value: 2131296349
    */
    public final static int edit_query = 2131296349;

    /**
    * Constant value: 2131296350
    */
    public final static int end = 2131296350;

    /**
    * Constant value: 2131296351
    */
    public final static int end_padder = 2131296351;

    /**
    * Constant value: 2131296352
    */
    public final static int enterAlways = 2131296352;

    /**
    * Constant value: 2131296353
    */
    public final static int enterAlwaysCollapsed = 2131296353;

    /**
    * Constant value: 2131296354
    */
    public final static int et_dossier_title = 2131296354;

    /**
    * Constant value: 2131296355
    */
    public final static int et_note = 2131296355;

    /**
    * Constant value: 2131296356
    */
    public final static int exitUntilCollapsed = 2131296356;

    /**
    * Constant value: 2131296357
    */
    public final static int expand_activities_button = 2131296357;

    /**
    * Constant value: 2131296358
    */
    public final static int expanded_menu = 2131296358;

    /**
    * Constant value: 2131296359
    */
    public final static int ey_logo = 2131296359;

    /**
    * Constant value: 2131296360
    */
    public final static int fileDownload = 2131296360;

    /**
    * Constant value: 2131296361
    */
    public final static int fill = 2131296361;

    /**
    * Constant value: 2131296362
    */
    public final static int fill_horizontal = 2131296362;

    /**
    * Constant value: 2131296363
    */
    public final static int fill_vertical = 2131296363;

    /**
    * Constant value: 2131296364
    */
    public final static int filled = 2131296364;

    /**
    * Constant value: 2131296365
    */
    public final static int fixed = 2131296365;

    /**
    * Constant value: 2131296366
    */
    public final static int forever = 2131296366;

    /**
    * Constant value: 2131296367
    */
    public final static int fragmentHome = 2131296367;

    /**
    * Constant value: 2131296368
    */
    public final static int fragment_book = 2131296368;

    /**
    * Constant value: 2131296369
    */
    public final static int fragment_history = 2131296369;

    /**
    * Constant value: 2131296370
    */
    public final static int ghost_view = 2131296370;

    /**
    * Constant value: 2131296371
    */
    public final static int gone = 2131296371;

    /**
    * Constant value: 2131296372
    */
    public final static int group_divider = 2131296372;

    /**
    * Constant value: 2131296373
    */
    public final static int groups = 2131296373;

    /**
    * Constant value: 2131296374
    */
    public final static int history_flipper = 2131296374;

    /**
    * Constant value: 2131296375
    */
    public final static int history_tab_current = 2131296375;

    /**
    * Constant value: 2131296376
    */
    public final static int history_tab_history = 2131296376;

    /**
    * Constant value: 2131296377
    */
    public final static int history_tab_layout = 2131296377;

    /**
    * Constant value: 2131296378
    */
    public final static int home = 2131296378;

    /**
    * Constant value: 2131296379
    */
    public final static int homeAsUp = 2131296379;

    /**
    * Constant value: 2131296380
    */
    public final static int icon = 2131296380;

    /**
    * Constant value: 2131296381
    */
    public final static int icon_group = 2131296381;

    /**
    * Constant value: 2131296382
    */
    public final static int ifRoom = 2131296382;

    /**
    * Constant value: 2131296383
    */
    public final static int image = 2131296383;

    /**
    * Constant value: 2131296384
    */
    public final static int imageButton = 2131296384;

    /**
    * Constant value: 2131296385
    */
    public final static int imageButton3 = 2131296385;

    /**
    * Constant value: 2131296386
    */
    public final static int imageView = 2131296386;

    /**
    * Constant value: 2131296387
    */
    public final static int imageView2 = 2131296387;

    /**
    * Constant value: 2131296388
    */
    public final static int imageView3 = 2131296388;

    /**
    * Constant value: 2131296389
    */
    public final static int imageView4 = 2131296389;

    /**
    * Constant value: 2131296390
    */
    public final static int img_btn_article_note = 2131296390;

    /**
    * Constant value: 2131296391
    */
    public final static int img_left_arrow = 2131296391;

    /**
    * Constant value: 2131296392
    */
    public final static int img_right_arrow = 2131296392;

    /**
    * Constant value: 2131296393
    */
    public final static int include2 = 2131296393;

    /**
    * Constant value: 2131296394
    */
    public final static int info = 2131296394;

    /**
    * Constant value: 2131296395
    */
    public final static int invisible = 2131296395;

    /**
    * Constant value: 2131296396
    */
    public final static int italic = 2131296396;

    /**
    * Constant value: 2131296397
    */
    public final static int item_touch_helper_previous_elevation = 2131296397;

    /**
    * Constant value: 2131296398
    */
    public final static int iv_image = 2131296398;

    /**
    * Constant value: 2131296399
    */
    public final static int labeled = 2131296399;

    /**
    * Constant value: 2131296400
    */
    public final static int largeLabel = 2131296400;

    /**
    * Constant value: 2131296401
    */
    public final static int layout_law_info = 2131296401;

    /**
    * Constant value: 2131296402
    */
    public final static int lbl_law_created = 2131296402;

    /**
    * Constant value: 2131296403
    */
    public final static int lbl_law_type = 2131296403;

    /**
    * Constant value: 2131296404
    */
    public final static int lbl_law_version = 2131296404;

    /**
    * Constant value: 2131296405
    */
    public final static int left = 2131296405;

    /**
    * Constant value: 2131296406
    */
    public final static int line1 = 2131296406;

    /**
    * Constant value: 2131296407
    */
    public final static int line3 = 2131296407;

    /**
    * Constant value: 2131296408
    */
    public final static int listMode = 2131296408;

    /**
    * Constant value: 2131296409
    */
    public final static int list_item = 2131296409;

    /**
    * Constant value: 2131296410
    */
    public final static int list_item_filter = 2131296410;

    /**
    * Constant value: 2131296411
    */
    public final static int list_item_filter_header = 2131296411;

    /**
    * Constant value: 2131296412
    */
    public final static int mainContent = 2131296412;

    /**
    * Constant value: 2131296413
    */
    public final static int masked = 2131296413;

    /**
    * Constant value: 2131296414
    */
    public final static int media_actions = 2131296414;

    /**
    * Constant value: 2131296415
    */
    public final static int message = 2131296415;

    /**
    * Constant value: 2131296416
    */
    public final static int middle = 2131296416;

    /**
    * Constant value: 2131296417
    */
    public final static int mini = 2131296417;

    /**
    * Constant value: 2131296418
    */
    public final static int mtrl_child_content_container = 2131296418;

    /**
    * Constant value: 2131296419
    */
    public final static int mtrl_internal_children_alpha_tag = 2131296419;

    /**
    * Constant value: 2131296420
    */
    public final static int multiply = 2131296420;

    /**
    * Constant value: 2131296421
    */
    public final static int myRecycler = 2131296421;

    /**
    * Constant value: 2131296422
    */
    public final static int nav_about_app = 2131296422;

    /**
    * Constant value: 2131296423
    */
    public final static int nav_about_ey = 2131296423;

    /**
    * Constant value: 2131296424
    */
    public final static int nav_browse = 2131296424;

    /**
    * Constant value: 2131296425
    */
    public final static int nav_dossier = 2131296425;

    /**
    * Constant value: 2131296426
    */
    public final static int nav_news_info = 2131296426;

    /**
    * Constant value: 2131296427
    */
    public final static int nav_recent = 2131296427;

    /**
    * Constant value: 2131296428
    */
    public final static int nav_search = 2131296428;

    /**
    * Constant value: 2131296429
    */
    public final static int nav_social = 2131296429;

    /**
    * Constant value: 2131296430
    */
    public final static int nav_updates = 2131296430;

    /**
    * Constant value: 2131296431
    */
    public final static int navigationView = 2131296431;

    /**
    * Constant value: 2131296432
    */
    public final static int navigation_header_container = 2131296432;

    /**
    * Constant value: 2131296433
    */
    public final static int never = 2131296433;

    /**
    * Constant value: 2131296434
    */
    public final static int none = 2131296434;

    /**
    * Constant value: 2131296435
    */
    public final static int normal = 2131296435;

    /**
    * Constant value: 2131296436
    */
    public final static int note_delete = 2131296436;

    /**
    * Constant value: 2131296437
    */
    public final static int notification_background = 2131296437;

    /**
    * Constant value: 2131296438
    */
    public final static int notification_main_column = 2131296438;

    /**
    * Constant value: 2131296439
    */
    public final static int notification_main_column_container = 2131296439;

    /**
    * Constant value: 2131296440
    */
    public final static int outline = 2131296440;

    /**
    * Constant value: 2131296441
    */
    public final static int packed = 2131296441;

    /**
    * Constant value: 2131296442
    */
    public final static int parallax = 2131296442;

    /**
    * Constant value: 2131296443
    */
    public final static int parent = 2131296443;

    /**
    * Constant value: 2131296444
    */
    public final static int parentPanel = 2131296444;

    /**
    * Constant value: 2131296445
    */
    public final static int parent_matrix = 2131296445;

    /**
    * Constant value: 2131296446
    */
    public final static int percent = 2131296446;

    /**
    * Constant value: 2131296447
    */
    public final static int pin = 2131296447;

    /**
    * Constant value: 2131296448
    */
    public final static int progressBar = 2131296448;

    /**
    * Constant value: 2131296449
    */
    public final static int progress_circular = 2131296449;

    /**
    * Constant value: 2131296450
    */
    public final static int progress_horizontal = 2131296450;

    /**
    * Constant value: 2131296451
    */
    public final static int radio = 2131296451;

    /**
    * Constant value: 2131296452
    */
    public final static int recent_article_title = 2131296452;

    /**
    * Constant value: 2131296453
    */
    public final static int recent_book_title = 2131296453;

    /**
    * Constant value: 2131296454
    */
    public final static int related_article_sort = 2131296454;

    /**
    * Constant value: 2131296455
    */
    public final static int related_article_sort_characteristic_AZ = 2131296455;

    /**
    * Constant value: 2131296456
    */
    public final static int related_article_sort_characteristic_ZA = 2131296456;

    /**
    * Constant value: 2131296457
    */
    public final static int related_article_sort_date_new_old = 2131296457;

    /**
    * Constant value: 2131296458
    */
    public final static int related_article_sort_date_old_new = 2131296458;

    /**
    * Constant value: 2131296459
    */
    public final static int related_article_sort_instance_AZ = 2131296459;

    /**
    * Constant value: 2131296460
    */
    public final static int related_article_sort_instance_ZA = 2131296460;

    /**
    * Constant value: 2131296461
    */
    public final static int related_article_sort_title_AZ = 2131296461;

    /**
    * Constant value: 2131296462
    */
    public final static int related_article_sort_title_ZA = 2131296462;

    /**
    * Constant value: 2131296463
    */
    public final static int right = 2131296463;

    /**
    * Constant value: 2131296464
    */
    public final static int right_icon = 2131296464;

    /**
    * Constant value: 2131296465
    */
    public final static int right_side = 2131296465;

    /**
    * Constant value: 2131296466
    */
    public final static int rv_add_to_dossier = 2131296466;

    /**
    * Constant value: 2131296467
    */
    public final static int rv_article_actions = 2131296467;

    /**
    * Constant value: 2131296468
    */
    public final static int rv_article_list = 2131296468;

    /**
    * Constant value: 2131296469
    */
    public final static int rv_book = 2131296469;

    /**
    * Constant value: 2131296470
    */
    public final static int rv_category = 2131296470;

    /**
    * Constant value: 2131296471
    */
    public final static int rv_dossier = 2131296471;

    /**
    * Constant value: 2131296472
    */
    public final static int rv_dossier_detail = 2131296472;

    /**
    * Constant value: 2131296473
    */
    public final static int rv_recent_articles = 2131296473;

    /**
    * Constant value: 2131296474
    */
    public final static int rv_related_articles = 2131296474;

    /**
    * Constant value: 2131296475
    */
    public final static int rv_search_book = 2131296475;

    /**
    * Constant value: 2131296476
    */
    public final static int rv_search_book_filter = 2131296476;

    /**
    * Constant value: 2131296477
    */
    public final static int save_action = 2131296477;

    /**
    * Constant value: 2131296478
    */
    public final static int save_image_matrix = 2131296478;

    /**
    * Constant value: 2131296479
    */
    public final static int save_non_transition_alpha = 2131296479;

    /**
    * Constant value: 2131296480
    */
    public final static int save_scale_type = 2131296480;

    /**
    * Constant value: 2131296481
    */
    public final static int saved_article_book_title = 2131296481;

    /**
    * Constant value: 2131296482
    */
    public final static int saved_article_title = 2131296482;

    /**
    * Constant value: 2131296483
    */
    public final static int screen = 2131296483;

    /**
    * Constant value: 2131296484
    */
    public final static int scroll = 2131296484;

    /**
    * Constant value: 2131296485
    */
    public final static int scrollIndicatorDown = 2131296485;

    /**
    * Constant value: 2131296486
    */
    public final static int scrollIndicatorUp = 2131296486;

    /**
    * Constant value: 2131296487
    */
    public final static int scrollView = 2131296487;

    /**
    * Constant value: 2131296488
    */
    public final static int scrollable = 2131296488;

    /**
    * Constant value: 2131296489
    */
    public final static int search_badge = 2131296489;

    /**
    * Constant value: 2131296490
    */
    public final static int search_bar = 2131296490;

    /**
    * Constant value: 2131296491
    */
    public final static int search_button = 2131296491;

    /**
    * Constant value: 2131296492
    */
    public final static int search_close_btn = 2131296492;

    /**
    * Constant value: 2131296493
    */
    public final static int search_edit_frame = 2131296493;

    /**
    * Constant value: 2131296494
    */
    public final static int search_go_btn = 2131296494;

    /**
    * Constant value: 2131296495
    */
    public final static int search_mag_icon = 2131296495;

    /**
    * Constant value: 2131296496
    */
    public final static int search_plate = 2131296496;

    /**
    * Constant value: 2131296497
    */
    public final static int search_src_text = 2131296497;

    /**
    * Constant value: 2131296498
    */
    public final static int search_voice_btn = 2131296498;

    /**
    * Constant value: 2131296499
    */
    public final static int select_dialog_listview = 2131296499;

    /**
    * Constant value: 2131296500
    */
    public final static int selected = 2131296500;

    /**
    * Constant value: 2131296501
    */
    public final static int shortcut = 2131296501;

    /**
    * Constant value: 2131296502
    */
    public final static int showCustom = 2131296502;

    /**
    * Constant value: 2131296503
    */
    public final static int showHome = 2131296503;

    /**
    * Constant value: 2131296504
    */
    public final static int showTitle = 2131296504;

    /**
    * Constant value: 2131296505
    */
    public final static int smallLabel = 2131296505;

    /**
    * Constant value: 2131296506
    */
    public final static int snackbar_action = 2131296506;

    /**
    * Constant value: 2131296507
    */
    public final static int snackbar_text = 2131296507;

    /**
    * Constant value: 2131296508
    */
    public final static int snap = 2131296508;

    /**
    * Constant value: 2131296509
    */
    public final static int snapMargins = 2131296509;

    /**
    * Constant value: 2131296510
    */
    public final static int spacer = 2131296510;

    /**
    * Constant value: 2131296511
    */
    public final static int split_action_bar = 2131296511;

    /**
    * Constant value: 2131296512
    */
    public final static int spread = 2131296512;

    /**
    * Constant value: 2131296513
    */
    public final static int spread_inside = 2131296513;

    /**
    * Constant value: 2131296514
    */
    public final static int src_atop = 2131296514;

    /**
    * Constant value: 2131296515
    */
    public final static int src_in = 2131296515;

    /**
    * Constant value: 2131296516
    */
    public final static int src_over = 2131296516;

    /**
    * Constant value: 2131296517
    */
    public final static int standard = 2131296517;

    /**
    * Constant value: 2131296518
    */
    public final static int start = 2131296518;

    /**
    * Constant value: 2131296519
    */
    public final static int status_bar_latest_event_content = 2131296519;

    /**
    * Constant value: 2131296520
    */
    public final static int stretch = 2131296520;

    /**
    * Constant value: 2131296521
    */
    public final static int submenuarrow = 2131296521;

    /**
    * Constant value: 2131296522
    */
    public final static int submit_area = 2131296522;

    /**
    * Constant value: 2131296523
    */
    public final static int switch_search_related_articles = 2131296523;

    /**
    * Constant value: 2131296524
    */
    public final static int switch_view_history = 2131296524;

    /**
    * Constant value: 2131296525
    */
    public final static int tabMode = 2131296525;

    /**
    * Constant value: 2131296526
    */
    public final static int tag_transition_group = 2131296526;

    /**
    * Constant value: 2131296527
    */
    public final static int tag_unhandled_key_event_manager = 2131296527;

    /**
    * Constant value: 2131296528
    */
    public final static int tag_unhandled_key_listeners = 2131296528;

    /**
    * Constant value: 2131296529
    */
    public final static int text = 2131296529;

    /**
    * Constant value: 2131296530
    */
    public final static int text2 = 2131296530;

    /**
    * Constant value: 2131296531
    */
    public final static int textSpacerNoButtons = 2131296531;

    /**
    * Constant value: 2131296532
    */
    public final static int textSpacerNoTitle = 2131296532;

    /**
    * Constant value: 2131296533
    */
    public final static int textStart = 2131296533;

    /**
    * Constant value: 2131296534
    */
    public final static int textView = 2131296534;

    /**
    * Constant value: 2131296535
    */
    public final static int text_input_password_toggle = 2131296535;

    /**
    * Constant value: 2131296536
    */
    public final static int textinput_counter = 2131296536;

    /**
    * Constant value: 2131296537
    */
    public final static int textinput_error = 2131296537;

    /**
    * Constant value: 2131296538
    */
    public final static int textinput_helper_text = 2131296538;

    /**
    * Constant value: 2131296539
    */
    public final static int time = 2131296539;

    /**
    * Constant value: 2131296540
    */
    public final static int title = 2131296540;

    /**
    * Constant value: 2131296541
    */
    public final static int titleDividerNoCustom = 2131296541;

    /**
    * Constant value: 2131296542
    */
    public final static int title_template = 2131296542;

    /**
    * Constant value: 2131296543
    */
    public final static int tl_indicator = 2131296543;

    /**
    * Constant value: 2131296544
    */
    public final static int toolbar = 2131296544;

    /**
    * Constant value: 2131296545
    */
    public final static int top = 2131296545;

    /**
    * Constant value: 2131296546
    */
    public final static int topPanel = 2131296546;

    /**
    * Constant value: 2131296547
    */
    public final static int touch_outside = 2131296547;

    /**
    * Constant value: 2131296548
    */
    public final static int transition_current_scene = 2131296548;

    /**
    * Constant value: 2131296549
    */
    public final static int transition_layout_save = 2131296549;

    /**
    * Constant value: 2131296550
    */
    public final static int transition_position = 2131296550;

    /**
    * Constant value: 2131296551
    */
    public final static int transition_scene_layoutid_cache = 2131296551;

    /**
    * Constant value: 2131296552
    */
    public final static int transition_transform = 2131296552;

    /**
    * Constant value: 2131296553
    */
    public final static int tv_add_to_dossier_instruction_text = 2131296553;

    /**
    * Constant value: 2131296554
    */
    public final static int tv_add_to_dossier_instruction_title = 2131296554;

    /**
    * Constant value: 2131296555
    */
    public final static int tv_article_action = 2131296555;

    /**
    * Constant value: 2131296556
    */
    public final static int tv_article_title = 2131296556;

    /**
    * Constant value: 2131296557
    */
    public final static int tv_book_title = 2131296557;

    /**
    * Constant value: 2131296558
    */
    public final static int tv_category_count = 2131296558;

    /**
    * Constant value: 2131296559
    */
    public final static int tv_category_title = 2131296559;

    /**
    * Constant value: 2131296560
    */
    public final static int tv_description = 2131296560;

    /**
    * Constant value: 2131296561
    */
    public final static int tv_dossier_article_counter = 2131296561;

    /**
    * Constant value: 2131296562
    */
    public final static int tv_dossier_detail_empty = 2131296562;

    /**
    * Constant value: 2131296563
    */
    public final static int tv_dossier_instruction_text = 2131296563;

    /**
    * Constant value: 2131296564
    */
    public final static int tv_dossier_instruction_title = 2131296564;

    /**
    * Constant value: 2131296565
    */
    public final static int tv_dossier_notes = 2131296565;

    /**
    * Constant value: 2131296566
    */
    public final static int tv_dossier_title = 2131296566;

    /**
    * Constant value: 2131296567
    */
    public final static int tv_filer_header_title = 2131296567;

    /**
    * Constant value: 2131296568
    */
    public final static int tv_filter_instruction_text = 2131296568;

    /**
    * Constant value: 2131296569
    */
    public final static int tv_filter_instruction_title = 2131296569;

    /**
    * Constant value: 2131296570
    */
    public final static int tv_law_created = 2131296570;

    /**
    * Constant value: 2131296571
    */
    public final static int tv_law_modified = 2131296571;

    /**
    * Constant value: 2131296572
    */
    public final static int tv_law_type = 2131296572;

    /**
    * Constant value: 2131296573
    */
    public final static int tv_no_book_saved = 2131296573;

    /**
    * Constant value: 2131296574
    */
    public final static int tv_no_recent_articles = 2131296574;

    /**
    * Constant value: 2131296575
    */
    public final static int tv_no_related_articles = 2131296575;

    /**
    * Constant value: 2131296576
    */
    public final static int tv_no_saved_books = 2131296576;

    /**
    * Constant value: 2131296577
    */
    public final static int tv_no_saved_filters = 2131296577;

    /**
    * Constant value: 2131296578
    */
    public final static int tv_note = 2131296578;

    /**
    * Constant value: 2131296579
    */
    public final static int tv_overview = 2131296579;

    /**
    * Constant value: 2131296580
    */
    public final static int tv_related_article_author = 2131296580;

    /**
    * Constant value: 2131296581
    */
    public final static int tv_related_article_date = 2131296581;

    /**
    * Constant value: 2131296582
    */
    public final static int tv_related_article_ecli = 2131296582;

    /**
    * Constant value: 2131296583
    */
    public final static int tv_related_article_title = 2131296583;

    /**
    * Constant value: 2131296584
    */
    public final static int tv_search_book_article_title = 2131296584;

    /**
    * Constant value: 2131296585
    */
    public final static int tv_search_book_book_title = 2131296585;

    /**
    * Constant value: 2131296586
    */
    public final static int tv_search_book_no_result = 2131296586;

    /**
    * Constant value: 2131296587
    */
    public final static int tv_search_book_text = 2131296587;

    /**
    * Constant value: 2131296588
    */
    public final static int tv_search_instruction_text = 2131296588;

    /**
    * Constant value: 2131296589
    */
    public final static int tv_search_instruction_title = 2131296589;

    /**
    * Constant value: 2131296590
    */
    public final static int tv_thanks = 2131296590;

    /**
    * Constant value: 2131296591
    */
    public final static int tv_title = 2131296591;

    /**
    * Constant value: 2131296592
    */
    public final static int uniform = 2131296592;

    /**
    * Constant value: 2131296593
    */
    public final static int unlabeled = 2131296593;

    /**
    * Constant value: 2131296594
    */
    public final static int up = 2131296594;

    /**
    * Constant value: 2131296595
    */
    public final static int useLogo = 2131296595;

    /**
    * Constant value: 2131296596
    */
    public final static int viewDivider = 2131296596;

    /**
    * Constant value: 2131296597
    */
    public final static int viewDivider2 = 2131296597;

    /**
    * Constant value: 2131296598
    */
    public final static int view_offset_helper = 2131296598;

    /**
    * Constant value: 2131296599
    */
    public final static int visible = 2131296599;

    /**
    * Constant value: 2131296600
    */
    public final static int vp_history = 2131296600;

    /**
    * Constant value: 2131296601
    */
    public final static int vp_onboarding = 2131296601;

    /**
    * Constant value: 2131296602
    */
    public final static int withText = 2131296602;

    /**
    * Constant value: 2131296603
    */
    public final static int wrap = 2131296603;

    /**
    * Constant value: 2131296604
    */
    public final static int wrap_content = 2131296604;

    /**
    * Constant value: 2131296605
    */
    public final static int wv_about_app = 2131296605;

    /**
    * Constant value: 2131296606
    */
    public final static int wv_about_ey = 2131296606;

    /**
    * Constant value: 2131296607
    */
    public final static int wv_article_content = 2131296607;

    /**
    * Constant value: 2131296608
    */
    public final static int wv_article_content_current = 2131296608;

    /**
    * Constant value: 2131296609
    */
    public final static int wv_article_detail = 2131296609;

    /**
    * Constant value: 2131296610
    */
    public final static int wv_article_detail_tablet = 2131296610;

    /**
    * Constant value: 2131296611
    */
    public final static int wv_dossier_detail = 2131296611;

    /**
    * Constant value: 2131296612
    */
    public final static int wv_recent_article = 2131296612;

    /**
    * Constant value: 2131296613
    */
    public final static int wv_search_book = 2131296613;

    /**
    * Constant value: 2131296614
    */
    public final static int wv_updates = 2131296614;
}
