package com.lornelio.lumbering.module.identity;

/**
 * The shop introduction editor as "my certification info" opens it: the same screen as
 * ShopIntroductionActivity (extra and result "introduction", result code 1509).
 */
public class IntroductionActivity extends ShopIntroductionActivity {
}
