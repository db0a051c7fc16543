/*
 * Holds 161 public static final int arrays of positive ids and nothing else, with no methods and
 * no instance state. Every array lists its ids in strictly ascending order without repeats. In any
 * array holding both kinds, the smaller ids (16842752 to 16844165) therefore come before the
 * larger ones (2130903040 to 2130904172). The arrays are built once when the class is initialised.
 * Final fixes each field's reference but not its elements, so a write to an element is seen by
 * every reader of that field. Many arrays overlap, and a few are equal in content while remaining
 * distinct objects.
 */
package unnamed;

// Attribute resource id arrays, one per styleable.
public final class StyleableAttrs {

    /**
     * 29 ascending ids; position 0 holds 2130903109, and 2130903375 sits at index 12. Inserting an
     * id anywhere shifts the index of every later entry. Five of attrIds004's six ids also appear
     * here; the exception is 2130903224. The run 2130903261 to 2130903266 recurs in attrIds148.
     */
    public static final int[] attrIds001 = new int[]{
            2130903109,
            2130903116,
            2130903117,
            2130903261,
            2130903262,
            2130903263,
            2130903264,
            2130903265,
            2130903266,
            2130903304,
            2130903347,
            2130903348,
            2130903375,
            2130903482,
            2130903489,
            2130903495,
            2130903496,
            2130903502,
            2130903515,
            2130903578,
            2130903698,
            2130903782,
            2130903868,
            2130903886,
            2130903887,
            2130903979,
            2130903983,
            2130904085,
            2130904097
    };
    /**
     * One id, 16842931, which is also index 0 of attrIds042.
     */
    public static final int[] attrIds002 = new int[]{
            16842931
    };
    /**
     * One id, 16843071, which also appears in attrIds025, attrIds036, attrIds037, attrIds039,
     * attrIds146 and attrIds149.
     */
    public static final int[] attrIds003 = new int[]{
            16843071
    };
    /**
     * Six ids. All but 2130903224 are also in attrIds001, so these two arrays overlap without
     * either containing the other.
     */
    public static final int[] attrIds004 = new int[]{
            2130903109,
            2130903116,
            2130903224,
            2130903482,
            2130903983,
            2130904097
    };
    /**
     * Two ids, 2130903401 then 2130903525, kept in ascending order like every array here.
     */
    public static final int[] attrIds005 = new int[]{
            2130903401,
            2130903525
    };
    /**
     * Five ids. Index 0 is the smaller id 16842755, which also heads attrIds044, attrIds056,
     * attrIds057, attrIds058 and attrIds101. 2130903042 recurs in attrIds102 and 2130903321 in
     * attrIds158.
     */
    public static final int[] attrIds006 = new int[]{
            16842755,
            2130903042,
            2130903321,
            2130903322,
            2130904030
    };
    /**
     * Eight ids. The pair 2130903687 and 2130903688 also lies inside the 2130903683 to 2130903697
     * run of attrIds017.
     */
    public static final int[] attrIds007 = new int[]{
            16842994,
            2130903164,
            2130903165,
            2130903687,
            2130903688,
            2130903777,
            2130903940,
            2130903942
    };
    /**
     * Six ids. 16843156 at index 1 also occurs in attrIds090 and attrIds091.
     */
    public static final int[] attrIds008 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * Two ids. The second, 16843161, is also index 0 of attrIds010.
     */
    public static final int[] attrIds009 = new int[]{
            16842960,
            16843161
    };
    /**
     * Four ids. 16843161 comes first because it is the smallest, followed by the consecutive run
     * 16843849 to 16843851.
     */
    public static final int[] attrIds010 = new int[]{
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Eight ids. The consecutive pair 2130903676 and 2130903677 directly follows attrIds012's
     * 2130903674 and 2130903675. 16842964 also heads attrIds079, attrIds109 and attrIds155.
     */
    public static final int[] attrIds011 = new int[]{
            16842964,
            16843919,
            16844096,
            2130903375,
            2130903402,
            2130903676,
            2130903677,
            2130903973
    };
    /**
     * Two consecutive ids, 2130903674 and 2130903675. The next two values in that sequence sit in
     * attrIds011.
     */
    public static final int[] attrIds012 = new int[]{
            2130903674,
            2130903675
    };
    /**
     * Four ids: one smaller id, then three larger ones, the last two consecutive (2130904083 and
     * 2130904084).
     */
    public static final int[] attrIds013 = new int[]{
            16843033,
            2130903957,
            2130904083,
            2130904084
    };
    /**
     * Four ids with the same shape as attrIds013: one smaller id, then three consecutive larger
     * ids from 2130904078 to 2130904080. 16843074 also appears in attrIds138.
     */
    public static final int[] attrIds014 = new int[]{
            16843074,
            2130904078,
            2130904079,
            2130904080
    };
    /**
     * Seven ids: 16842804, then the run 16843117 to 16843120, then the pair 16843666 and 16843667.
     */
    public static final int[] attrIds015 = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 21 ids headed by 16842804. The last four of them (2130903456, 2130903466, 2130904034,
     * 2130904062) also close attrIds144, though that array does not contain 16842804.
     */
    public static final int[] attrIds016 = new int[]{
            16842804,
            2130903103,
            2130903104,
            2130903105,
            2130903106,
            2130903107,
            2130903356,
            2130903357,
            2130903358,
            2130903359,
            2130903361,
            2130903362,
            2130903363,
            2130903364,
            2130903426,
            2130903456,
            2130903466,
            2130903609,
            2130903679,
            2130904034,
            2130904062
    };
    /**
     * 127 ids, the longest array in the class; positions run from 0 to 126. It ends with ten
     * consecutive ids, 2130904159 to 2130904168, preceded by 2130904149. Its index 1 entry,
     * 16842926, is also index 0 of attrIds092.
     */
    public static final int[] attrIds017 = new int[]{
            16842839,
            16842926,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903055,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903075,
            2130903079,
            2130903081,
            2130903082,
            2130903083,
            2130903084,
            2130903102,
            2130903140,
            2130903157,
            2130903158,
            2130903159,
            2130903160,
            2130903161,
            2130903166,
            2130903167,
            2130903180,
            2130903189,
            2130903232,
            2130903233,
            2130903234,
            2130903235,
            2130903236,
            2130903237,
            2130903238,
            2130903245,
            2130903246,
            2130903252,
            2130903276,
            2130903338,
            2130903343,
            2130903344,
            2130903349,
            2130903351,
            2130903367,
            2130903368,
            2130903371,
            2130903372,
            2130903374,
            2130903495,
            2130903512,
            2130903683,
            2130903684,
            2130903685,
            2130903686,
            2130903689,
            2130903690,
            2130903691,
            2130903692,
            2130903693,
            2130903694,
            2130903695,
            2130903696,
            2130903697,
            2130903811,
            2130903812,
            2130903813,
            2130903867,
            2130903869,
            2130903891,
            2130903893,
            2130903894,
            2130903895,
            2130903917,
            2130903920,
            2130903922,
            2130903923,
            2130903953,
            2130903954,
            2130903995,
            2130904045,
            2130904047,
            2130904048,
            2130904049,
            2130904051,
            2130904052,
            2130904053,
            2130904054,
            2130904057,
            2130904058,
            2130904099,
            2130904100,
            2130904101,
            2130904102,
            2130904149,
            2130904159,
            2130904160,
            2130904161,
            2130904162,
            2130904163,
            2130904164,
            2130904165,
            2130904166,
            2130904167,
            2130904168
    };
    /**
     * Two ids. 2130903922 also appears in attrIds017, so the two arrays share an entry while
     * occupying different positions in each.
     */
    public static final int[] attrIds018 = new int[]{
            16843534,
            2130903922
    };
    /**
     * Seven ids, all from the larger range, ending with 2130904148.
     */
    public static final int[] attrIds019 = new int[]{
            2130903110,
            2130903120,
            2130903122,
            2130903497,
            2130903733,
            2130903789,
            2130904148
    };
    /**
     * Nine ids. 2130904109 is shared with attrIds133, and 2130904112 and 2130904114 fill in around
     * that array's 2130904109 to 2130904113 entries.
     */
    public static final int[] attrIds020 = new int[]{
            16843065,
            2130903487,
            2130903516,
            2130903746,
            2130903932,
            2130903934,
            2130904109,
            2130904112,
            2130904114
    };
    /**
     * Eleven ids, including the consecutive run 2130903414 to 2130903418. The tail 2130903803,
     * 2130903805 and 2130903806 also appears in attrIds023 and attrIds066.
     */
    public static final int[] attrIds021 = new int[]{
            2130903118,
            2130903375,
            2130903414,
            2130903415,
            2130903416,
            2130903417,
            2130903418,
            2130903490,
            2130903803,
            2130903805,
            2130903806
    };
    /**
     * One id, 2130903573. No other array in the class contains it.
     */
    public static final int[] attrIds022 = new int[]{
            2130903573
    };
    /**
     * 18 ids: two smaller ones, then larger ones including the run 2130903129 to 2130903137 with
     * 2130903134 absent. That gap id is attrIds127's only entry. Every id of attrIds066 is present
     * here.
     */
    public static final int[] attrIds023 = new int[]{
            16843039,
            16843840,
            2130903118,
            2130903129,
            2130903130,
            2130903131,
            2130903132,
            2130903133,
            2130903135,
            2130903136,
            2130903137,
            2130903475,
            2130903803,
            2130903805,
            2130903806,
            2130903809,
            2130903926,
            2130903929
    };
    /**
     * One id, 2130903088, which no other array in the class contains.
     */
    public static final int[] attrIds024 = new int[]{
            2130903088
    };
    /**
     * 13 ids. Its last five (2130903267, 2130903268, 2130903270, 2130903271, 2130903273) are also
     * in attrIds131, which additionally holds 2130903269 and 2130903272.
     */
    public static final int[] attrIds025 = new int[]{
            16843071,
            16843072,
            2130903170,
            2130903171,
            2130903172,
            2130903174,
            2130903175,
            2130903176,
            2130903267,
            2130903268,
            2130903270,
            2130903271,
            2130903273
    };
    /**
     * Six ids, every one of which is also found in attrIds140 and attrIds141. Those two arrays add
     * 16843627, 16843628, 2130903997 and 2130903998.
     */
    public static final int[] attrIds026 = new int[]{
            16843247,
            16843248,
            16843249,
            2130903346,
            2130903989,
            2130903990
    };
    /**
     * 42 ids. Seven smaller ids come before the larger ones, including 16842804 at index 0. It
     * ends with the shared pair 2130903926 and 2130903929, then 2130903936, 2130904059 and
     * 2130904063.
     */
    public static final int[] attrIds027 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903183,
            2130903184,
            2130903187,
            2130903188,
            2130903190,
            2130903191,
            2130903192,
            2130903194,
            2130903195,
            2130903196,
            2130903197,
            2130903198,
            2130903199,
            2130903200,
            2130903205,
            2130903206,
            2130903207,
            2130903209,
            2130903217,
            2130903218,
            2130903219,
            2130903220,
            2130903221,
            2130903222,
            2130903223,
            2130903389,
            2130903488,
            2130903503,
            2130903508,
            2130903906,
            2130903926,
            2130903929,
            2130903936,
            2130904059,
            2130904063
    };
    /**
     * Seven ids. 2130903924 and 2130903945 also appear in attrIds080, alongside 2130903181.
     */
    public static final int[] attrIds028 = new int[]{
            2130903182,
            2130903201,
            2130903202,
            2130903203,
            2130903924,
            2130903943,
            2130903945
    };
    /**
     * Three ids. The middle value 2130903518 is not here; it is in attrIds075.
     */
    public static final int[] attrIds029 = new int[]{
            2130903517,
            2130903519,
            2130903520
    };
    /**
     * Two ids, 2130903213 and 2130903216, three apart.
     */
    public static final int[] attrIds030 = new int[]{
            2130903213,
            2130903216
    };
    /**
     * Three ids. 2130903724 is also the only entry of attrIds121.
     */
    public static final int[] attrIds031 = new int[]{
            2130903214,
            2130903724,
            2130903925
    };
    /**
     * 20 ids, including the run 2130903404 to 2130903410 and then 2130903413. 2130903411 from that
     * gap appears in attrIds048.
     */
    public static final int[] attrIds032 = new int[]{
            2130903228,
            2130903229,
            2130903274,
            2130903404,
            2130903405,
            2130903406,
            2130903407,
            2130903408,
            2130903409,
            2130903410,
            2130903413,
            2130903468,
            2130903736,
            2130903912,
            2130903914,
            2130903974,
            2130904085,
            2130904087,
            2130904088,
            2130904098
    };
    /**
     * Two consecutive ids, 2130903618 and 2130903619.
     */
    public static final int[] attrIds033 = new int[]{
            2130903618,
            2130903619
    };
    /**
     * Three ids. 16843173 also heads attrIds062, and 16843551 is shared with several larger
     * arrays.
     */
    public static final int[] attrIds034 = new int[]{
            16843173,
            16843551,
            2130903089
    };
    /**
     * Four ids. 2130903168 also appears in attrIds084 and attrIds085.
     */
    public static final int[] attrIds035 = new int[]{
            16843015,
            2130903162,
            2130903168,
            2130903169
    };
    /**
     * 109 ids. Every id of attrIds150 is here. The long run from 2130903620 to 2130903670 skips
     * only 2130903662, which appears in attrIds042. Against attrIds039 this array lacks 16843189,
     * 16843190 and 2130903336 and adds 2130904150 as its last entry.
     */
    public static final int[] attrIds036 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903092,
            2130903124,
            2130903125,
            2130903126,
            2130903178,
            2130903257,
            2130903355,
            2130903436,
            2130903437,
            2130903438,
            2130903439,
            2130903440,
            2130903441,
            2130903442,
            2130903443,
            2130903444,
            2130903445,
            2130903446,
            2130903447,
            2130903448,
            2130903450,
            2130903451,
            2130903452,
            2130903453,
            2130903454,
            2130903620,
            2130903621,
            2130903622,
            2130903623,
            2130903624,
            2130903625,
            2130903626,
            2130903627,
            2130903628,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903771,
            2130903772,
            2130903819,
            2130903857,
            2130904118,
            2130904120,
            2130904150
    };
    /**
     * 90 ids. It shares the 2130903620 to 2130903661 and 2130903663 to 2130903670 runs with
     * attrIds036. It holds 16842965 to 16842969 and ends with 2130903673, which no other array
     * here contains.
     */
    public static final int[] attrIds037 = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130903124,
            2130903125,
            2130903126,
            2130903178,
            2130903254,
            2130903257,
            2130903436,
            2130903437,
            2130903438,
            2130903439,
            2130903440,
            2130903441,
            2130903442,
            2130903443,
            2130903444,
            2130903445,
            2130903446,
            2130903447,
            2130903448,
            2130903450,
            2130903451,
            2130903452,
            2130903453,
            2130903454,
            2130903612,
            2130903620,
            2130903621,
            2130903622,
            2130903623,
            2130903624,
            2130903625,
            2130903626,
            2130903627,
            2130903628,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903673
    };
    /**
     * Two ids, 2130903259 and 2130903861.
     */
    public static final int[] attrIds038 = new int[]{
            2130903259,
            2130903861
    };
    /**
     * 111 ids, which is 109 from attrIds036 plus 16843189, 16843190 and 2130903336 minus
     * 2130904150. Because those additions sit early, matching values land at different indexes in
     * the two arrays. For example, 2130903092 is at index 27 in attrIds036 and at index 29 here.
     */
    public static final int[] attrIds039 = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903092,
            2130903124,
            2130903125,
            2130903126,
            2130903178,
            2130903257,
            2130903336,
            2130903355,
            2130903436,
            2130903437,
            2130903438,
            2130903439,
            2130903440,
            2130903441,
            2130903442,
            2130903443,
            2130903444,
            2130903445,
            2130903446,
            2130903447,
            2130903448,
            2130903450,
            2130903451,
            2130903452,
            2130903453,
            2130903454,
            2130903620,
            2130903621,
            2130903622,
            2130903623,
            2130903624,
            2130903625,
            2130903626,
            2130903627,
            2130903628,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903771,
            2130903772,
            2130903819,
            2130903857,
            2130904118,
            2130904120
    };
    /**
     * Three ids; both ids of attrIds073 are here, with 2130903744 between them.
     */
    public static final int[] attrIds040 = new int[]{
            2130903729,
            2130903744,
            2130903885
    };
    /**
     * Two ids, 2130903601 and 2130903972.
     */
    public static final int[] attrIds041 = new int[]{
            2130903601,
            2130903972
    };
    /**
     * Seven ids headed by 16842931, the only entry of attrIds002. 2130903662 here is the one id
     * missing from the long run in attrIds036.
     */
    public static final int[] attrIds042 = new int[]{
            16842931,
            2130903615,
            2130903616,
            2130903617,
            2130903662,
            2130903671,
            2130903672
    };
    /**
     * Nine ids: 2130903101, then 2130903298 to 2130903306 with 2130903304 absent. That missing id
     * appears in attrIds001.
     */
    public static final int[] attrIds043 = new int[]{
            2130903101,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903302,
            2130903303,
            2130903305,
            2130903306
    };
    /**
     * One id, 16842755. attrIds058 holds the same single value but is a separate array, so a write
     * to one leaves the other unchanged.
     */
    public static final int[] attrIds044 = new int[]{
            16842755
    };
    /**
     * Twelve ids: the six consecutive smaller ids 16843250 to 16843255, then six larger ones.
     */
    public static final int[] attrIds045 = new int[]{
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130903339,
            2130903340,
            2130903341,
            2130903345,
            2130903785,
            2130903870
    };
    /**
     * One id, 2130903375, which recurs in ten arrays including this one.
     */
    public static final int[] attrIds046 = new int[]{
            2130903375
    };
    /**
     * One id, 2130904146, which is also the last entry of attrIds077.
     */
    public static final int[] attrIds047 = new int[]{
            2130904146
    };
    /**
     * Six ids. 2130903411 fills the gap in attrIds032's 2130903404 to 2130903413 sequence.
     */
    public static final int[] attrIds048 = new int[]{
            2130903227,
            2130903375,
            2130903411,
            2130903488,
            2130903936,
            2130903941
    };
    /**
     * Two consecutive ids. Its first, 2130903127, is attrIds051's only entry.
     */
    public static final int[] attrIds049 = new int[]{
            2130903127,
            2130903128
    };
    /**
     * 17 ids. 2130903118 and 2130903119 are adjacent here, as they are in attrIds079, attrIds134
     * and attrIds155. The pair 2130903926 and 2130903929 sits near the end.
     */
    public static final int[] attrIds050 = new int[]{
            16842766,
            2130903118,
            2130903119,
            2130903139,
            2130903375,
            2130903389,
            2130903419,
            2130903420,
            2130903488,
            2130903498,
            2130903735,
            2130903884,
            2130903906,
            2130903926,
            2130903929,
            2130903936,
            2130904144
    };
    /**
     * One id, 2130903127, which also opens attrIds049.
     */
    public static final int[] attrIds051 = new int[]{
            2130903127
    };
    /**
     * Eleven ids: 16842927, the eight consecutive ids 2130903427 to 2130903434, then 2130903587
     * and 2130903680.
     */
    public static final int[] attrIds052 = new int[]{
            16842927,
            2130903427,
            2130903428,
            2130903429,
            2130903430,
            2130903431,
            2130903432,
            2130903433,
            2130903434,
            2130903587,
            2130903680
    };
    /**
     * Seven consecutive ids, 2130903457 to 2130903463, with no gaps.
     */
    public static final int[] attrIds053 = new int[]{
            2130903457,
            2130903458,
            2130903459,
            2130903460,
            2130903461,
            2130903462,
            2130903463
    };
    /**
     * Ten ids: five smaller ones, then 2130903455 and the run 2130903465 to 2130903467, and
     * finally 2130904125.
     */
    public static final int[] attrIds054 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903455,
            2130903465,
            2130903466,
            2130903467,
            2130904125
    };
    /**
     * Three ids, two smaller and one larger.
     */
    public static final int[] attrIds055 = new int[]{
            16843017,
            16843264,
            2130903469
    };
    /**
     * Three ids. attrIds057 is this array with the middle entry 16842960 removed, so 16842961
     * moves from index 2 there to index 1.
     */
    public static final int[] attrIds056 = new int[]{
            16842755,
            16842960,
            16842961
    };
    /**
     * Two ids, the first and last entries of attrIds056.
     */
    public static final int[] attrIds057 = new int[]{
            16842755,
            16842961
    };
    /**
     * One id, 16842755, equal in content to attrIds044.
     */
    public static final int[] attrIds058 = new int[]{
            16842755
    };
    /**
     * Two ids, 2130903476 and 2130903530.
     */
    public static final int[] attrIds059 = new int[]{
            2130903476,
            2130903530
    };
    /**
     * Two ids, 2130903472 and 2130903700.
     */
    public static final int[] attrIds060 = new int[]{
            2130903472,
            2130903700
    };
    /**
     * Twelve smaller ids, ending with the four consecutive values 16844048 to 16844051.
     * attrIds062's 16844052 follows on directly from that run.
     */
    public static final int[] attrIds061 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * Two ids. 16843173 also heads attrIds034, and 16844052 is one past attrIds061's last entry.
     */
    public static final int[] attrIds062 = new int[]{
            16843173,
            16844052
    };
    /**
     * Three consecutive ids, 2130903499 to 2130903501.
     */
    public static final int[] attrIds063 = new int[]{
            2130903499,
            2130903500,
            2130903501
    };
    /**
     * Nine ids, including the consecutive run 2130903907 to 2130903909.
     */
    public static final int[] attrIds064 = new int[]{
            2130903091,
            2130903156,
            2130903275,
            2130903295,
            2130903801,
            2130903907,
            2130903908,
            2130903909,
            2130904152
    };
    /**
     * 38 ids forming the unbroken run 2130903532 to 2130903569, since 2130903569 minus 2130903532
     * plus 1 equals 38. The entry at index i is therefore 2130903532 plus i.
     */
    public static final int[] attrIds065 = new int[]{
            2130903532,
            2130903533,
            2130903534,
            2130903535,
            2130903536,
            2130903537,
            2130903538,
            2130903539,
            2130903540,
            2130903541,
            2130903542,
            2130903543,
            2130903544,
            2130903545,
            2130903546,
            2130903547,
            2130903548,
            2130903549,
            2130903550,
            2130903551,
            2130903552,
            2130903553,
            2130903554,
            2130903555,
            2130903556,
            2130903557,
            2130903558,
            2130903559,
            2130903560,
            2130903561,
            2130903562,
            2130903563,
            2130903564,
            2130903565,
            2130903566,
            2130903567,
            2130903568,
            2130903569
    };
    /**
     * Four ids, all also present in attrIds023.
     */
    public static final int[] attrIds066 = new int[]{
            2130903803,
            2130903805,
            2130903806,
            2130903809
    };
    /**
     * 18 ids: all of 16843551 to 16843560, then 16843770 and 16843840, then six larger ids. The
     * first sixteen entries of attrIds068 and attrIds070 are all in this array.
     */
    public static final int[] attrIds067 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903297,
            2130903471,
            2130903771,
            2130903773,
            2130904118,
            2130904120
    };
    /**
     * 20 ids. It omits 16843552 and 16843553, which attrIds067 has. It shares its first 19 entries
     * with attrIds070 and differs only at the end: this array ends with 2130904157, while
     * attrIds070 starts its final run at 2130904153.
     */
    public static final int[] attrIds068 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903297,
            2130903471,
            2130903771,
            2130903773,
            2130904118,
            2130904120,
            2130904154,
            2130904155,
            2130904156,
            2130904157
    };
    /**
     * Twelve ids, including the consecutive run 2130903821 to 2130903824.
     */
    public static final int[] attrIds069 = new int[]{
            2130903297,
            2130903355,
            2130903471,
            2130903599,
            2130903773,
            2130903819,
            2130903821,
            2130903822,
            2130903823,
            2130903824,
            2130903946,
            2130904118
    };
    /**
     * 20 ids that match attrIds068 except that its last four are 2130904153 to 2130904156 rather
     * than 2130904154 to 2130904157. The values from index 16 onward therefore differ in position
     * between the two arrays.
     */
    public static final int[] attrIds070 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903297,
            2130903471,
            2130903771,
            2130903773,
            2130904118,
            2130904120,
            2130904153,
            2130904154,
            2130904155,
            2130904156
    };
    /**
     * Ten ids, with runs 2130903773 to 2130903775 and 2130904122 to 2130904124.
     */
    public static final int[] attrIds071 = new int[]{
            2130903471,
            2130903773,
            2130903774,
            2130903775,
            2130903791,
            2130903793,
            2130903794,
            2130904122,
            2130904123,
            2130904124
    };
    /**
     * 67 ids. The run 2130903620 to 2130903670 here skips both 2130903651 and 2130903662.
     * attrIds120 holds the first of those and attrIds042 the second. It ends with 2130903734 and
     * 2130903738, the pair also found in attrIds118.
     */
    public static final int[] attrIds072 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130903124,
            2130903125,
            2130903126,
            2130903178,
            2130903257,
            2130903620,
            2130903621,
            2130903622,
            2130903623,
            2130903624,
            2130903625,
            2130903626,
            2130903627,
            2130903628,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903734,
            2130903738,
            2130903745,
            2130903749
    };
    /**
     * Two ids, both also in attrIds040.
     */
    public static final int[] attrIds073 = new int[]{
            2130903729,
            2130903885
    };
    /**
     * Nine ids: the smaller ones include the run 16843046 to 16843048, followed by four larger
     * ones.
     */
    public static final int[] attrIds074 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903348,
            2130903350,
            2130903740,
            2130903935
    };
    /**
     * Two ids, 2130903514 and 2130903518. The latter is the value missing between attrIds029's
     * entries.
     */
    public static final int[] attrIds075 = new int[]{
            2130903514,
            2130903518
    };
    /**
     * Two consecutive smaller ids, 16843436 and 16843437.
     */
    public static final int[] attrIds076 = new int[]{
            16843436,
            16843437
    };
    /**
     * Five ids. Its first four are exactly attrIds099, and its last, 2130904146, is attrIds047's
     * only entry.
     */
    public static final int[] attrIds077 = new int[]{
            16842930,
            16843256,
            2130903391,
            2130903392,
            2130904146
    };
    /**
     * One id, 16843296, which also appears in attrIds128.
     */
    public static final int[] attrIds078 = new int[]{
            16843296
    };
    /**
     * 21 ids. The run 16843191 to 16843194 is shared with attrIds082. 2130903283 here is the id
     * missing from attrIds130's run. It ends with 2130903975 and 2130903976, as attrIds083 and
     * attrIds131 do.
     */
    public static final int[] attrIds079 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903118,
            2130903119,
            2130903283,
            2130903375,
            2130903502,
            2130903504,
            2130903505,
            2130903506,
            2130903509,
            2130903510,
            2130903906,
            2130903926,
            2130903929,
            2130903975,
            2130903976
    };
    /**
     * Three ids. The last two are also in attrIds028.
     */
    public static final int[] attrIds080 = new int[]{
            2130903181,
            2130903924,
            2130903945
    };
    /**
     * Ten ids: one smaller id, the run 2130903324 to 2130903327, and the final run 2130904169 to
     * 2130904171.
     */
    public static final int[] attrIds081 = new int[]{
            16843277,
            2130903324,
            2130903325,
            2130903326,
            2130903327,
            2130903787,
            2130903892,
            2130904169,
            2130904170,
            2130904171
    };
    /**
     * Ten ids, opening with the same four consecutive smaller ids 16843191 to 16843194 found in
     * attrIds079.
     */
    public static final int[] attrIds082 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130903571,
            2130903580,
            2130903581,
            2130903588,
            2130903589,
            2130903593
    };
    /**
     * Twelve ids. It shares 16843237, 2130903906, 2130903926, 2130903929, 2130903975 and
     * 2130903976 with attrIds079.
     */
    public static final int[] attrIds083 = new int[]{
            16843237,
            2130903173,
            2130903183,
            2130903185,
            2130903186,
            2130903187,
            2130903906,
            2130903926,
            2130903929,
            2130903969,
            2130903975,
            2130903976
    };
    /**
     * Two ids. attrIds085 holds the same two values in the same order as a separate array.
     */
    public static final int[] attrIds084 = new int[]{
            2130903168,
            2130904145
    };
    /**
     * Same contents as attrIds084. Editing either array leaves the other unchanged, so any change
     * meant for both must be made twice.
     */
    public static final int[] attrIds085 = new int[]{
            2130903168,
            2130904145
    };
    /**
     * Two ids, 2130903926 and 2130903929. This pair also appears in attrIds023, attrIds027,
     * attrIds050, attrIds079, attrIds083, attrIds109, attrIds131 and attrIds146.
     */
    public static final int[] attrIds086 = new int[]{
            2130903926,
            2130903929
    };
    /**
     * Three ids. This array differs from attrIds088 only at index 0, holding 16843958 where that
     * array holds 16842804.
     */
    public static final int[] attrIds087 = new int[]{
            16843958,
            16844159,
            2130903679
    };
    /**
     * Three ids that match attrIds087 at indexes 1 and 2.
     */
    public static final int[] attrIds088 = new int[]{
            16842804,
            16844159,
            2130903679
    };
    /**
     * Three ids, all from the larger range.
     */
    public static final int[] attrIds089 = new int[]{
            2130903781,
            2130903980,
            2130904086
    };
    /**
     * Six ids. All but the last, 16843232, also appear in attrIds091.
     */
    public static final int[] attrIds090 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 ids: thirteen smaller ones, including the run 16843233 to 16843237, then ten larger ones.
     */
    public static final int[] attrIds091 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903056,
            2130903076,
            2130903078,
            2130903090,
            2130903260,
            2130903509,
            2130903510,
            2130903790,
            2130903933,
            2130904104
    };
    /**
     * Nine ids: 16842926, the six consecutive ids 16843052 to 16843057, and two larger ones.
     */
    public static final int[] attrIds092 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903883,
            2130903977
    };
    /**
     * Six consecutive ids, 2130903750 to 2130903755.
     */
    public static final int[] attrIds093 = new int[]{
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903755
    };
    /**
     * Six ids, all larger-range values that recur across the big arrays attrIds036 and attrIds039.
     */
    public static final int[] attrIds094 = new int[]{
            2130903092,
            2130903355,
            2130903770,
            2130903772,
            2130903819,
            2130904118
    };
    /**
     * Two ids, 2130903792 and 2130903795.
     */
    public static final int[] attrIds095 = new int[]{
            2130903792,
            2130903795
    };
    /**
     * Six ids, all from the larger range.
     */
    public static final int[] attrIds096 = new int[]{
            2130903095,
            2130903296,
            2130903612,
            2130903756,
            2130903771,
            2130903937
    };
    /**
     * Two ids, 2130903328 and 2130903613.
     */
    public static final int[] attrIds097 = new int[]{
            2130903328,
            2130903613
    };
    /**
     * Three consecutive ids, 2130904031 to 2130904033.
     */
    public static final int[] attrIds098 = new int[]{
            2130904031,
            2130904032,
            2130904033
    };
    /**
     * Four ids, equal to the first four entries of attrIds077.
     */
    public static final int[] attrIds099 = new int[]{
            16842930,
            16843256,
            2130903391,
            2130903392
    };
    /**
     * Nine ids, ending with the consecutive run 2130903862 to 2130903865.
     */
    public static final int[] attrIds100 = new int[]{
            16842960,
            2130903337,
            2130903390,
            2130903400,
            2130903610,
            2130903862,
            2130903863,
            2130903864,
            2130903865
    };
    /**
     * Four ids headed by 16842755, the same value that attrIds044 and attrIds058 hold alone.
     */
    public static final int[] attrIds101 = new int[]{
            16842755,
            16843245,
            2130903097,
            2130903788
    };
    /**
     * Four ids. 2130903042 at index 1 also appears in attrIds006.
     */
    public static final int[] attrIds102 = new int[]{
            16844014,
            2130903042,
            2130903743,
            2130904143
    };
    /**
     * One id, 2130903960.
     */
    public static final int[] attrIds103 = new int[]{
            2130903960
    };
    /**
     * One id, 2130903778.
     */
    public static final int[] attrIds104 = new int[]{
            2130903778
    };
    /**
     * One id, 2130903329.
     */
    public static final int[] attrIds105 = new int[]{
            2130903329
    };
    /**
     * One id, 2130903478.
     */
    public static final int[] attrIds106 = new int[]{
            2130903478
    };
    /**
     * Eleven ids. It shares 2130903570, 2130903575, 2130903576, 2130903580-range neighbours,
     * 2130903593 and 2130903741 with attrIds109.
     */
    public static final int[] attrIds107 = new int[]{
            2130903118,
            2130903375,
            2130903570,
            2130903575,
            2130903576,
            2130903579,
            2130903591,
            2130903592,
            2130903593,
            2130903604,
            2130903741
    };
    /**
     * Two ids. 2130903481 also appears in attrIds109, and 2130903742 is one past the 2130903741
     * found in attrIds107 and attrIds109.
     */
    public static final int[] attrIds108 = new int[]{
            2130903481,
            2130903742
    };
    public static final int[] attrIds109 = new int[]{
            16842964,
            16842973,
            16843039,
            2130903375,
            2130903481,
            2130903570,
            2130903572,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130903580,
            2130903581,
            2130903582,
            2130903583,
            2130903584,
            2130903585,
            2130903586,
            2130903590,
            2130903593,
            2130903741,
            2130903926,
            2130903929
    };
    /**
     * 23 ids. It has the run 2130903580 to 2130903586, and it ends with 2130903741 and the shared
     * pair 2130903926, 2130903929.
     */
    public static final int[] attrIds110 = new int[]{
            16842753,
            16842960
    };
    /**
     * Two smaller ids. 16842753 is the second-smallest value in the class, after attrIds154's
     * first entry.
     */
    public static final int[] attrIds111 = new int[]{
            2130903212,
            2130904029
    };
    /**
     * Two ids, 2130903212 and 2130904029.
     */
    public static final int[] attrIds112 = new int[]{
            2130903352,
            2130903353,
            2130903354,
            2130903678,
            2130903730,
            2130903737,
            2130903776,
            2130903786,
            2130903796,
            2130904105,
            2130904106,
            2130904107
    };
    /**
     * Twelve ids, with runs 2130903352 to 2130903354 and 2130904105 to 2130904107.
     */
    public static final int[] attrIds113 = new int[]{
            2130903100,
            2130903810,
            2130903890,
            2130903956,
            2130904082,
            2130904172
    };
    /**
     * Six ids. 2130904172 at the end is the largest value in any array here.
     */
    public static final int[] attrIds114 = new int[]{
            16843126,
            16843465,
            2130903800
    };
    /**
     * Three ids. 16843126 also appears in attrIds135.
     */
    public static final int[] attrIds115 = new int[]{
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130903085,
            2130903087,
            2130903332,
            2130903335,
            2130903378,
            2130903380,
            2130903470,
            2130903502,
            2130903507,
            2130903531,
            2130903598,
            2130903611,
            2130903798,
            2130903826,
            2130903921,
            2130903931,
            2130903944,
            2130903988,
            2130904085,
            2130904158
    };
    /**
     * 36 ids: sixteen smaller ones, including the run 16843240 to 16843246, then twenty larger
     * ones.
     */
    public static final int[] attrIds116 = new int[]{
            16842994,
            16843049,
            16843050,
            2130903086
    };
    /**
     * Four ids, three smaller and one larger.
     */
    public static final int[] attrIds117 = new int[]{
            16843239,
            2130903526,
            2130903799
    };
    /**
     * Three ids, one smaller and two larger.
     */
    public static final int[] attrIds118 = new int[]{
            16843039,
            16843040,
            2130903734,
            2130903738
    };
    /**
     * Four ids. The final pair 2130903734 and 2130903738 also ends attrIds072.
     */
    public static final int[] attrIds119 = new int[]{
            2130903513,
            2130903911
    };
    /**
     * Two ids, 2130903513 and 2130903911.
     */
    public static final int[] attrIds120 = new int[]{
            16842972,
            16843551,
            2130903651,
            2130903771,
            2130904150
    };
    /**
     * Five ids. 2130903651 here is the value that attrIds072 skips.
     */
    public static final int[] attrIds121 = new int[]{
            2130903724
    };
    /**
     * One id, 2130903724, which also appears in attrIds031.
     */
    public static final int[] attrIds122 = new int[]{
            2130903896,
            2130903897,
            2130903898,
            2130903899
    };
    /**
     * Four consecutive ids, 2130903896 to 2130903899.
     */
    public static final int[] attrIds123 = new int[]{
            2130903747,
            2130904147
    };
    /**
     * Two ids, 2130903747 and 2130904147.
     */
    public static final int[] attrIds124 = new int[]{
            2130903802,
            2130903808
    };
    /**
     * Two ids, 2130903802 and 2130903808.
     */
    public static final int[] attrIds125 = new int[]{
            16842948,
            16842987,
            16842993,
            2130903421,
            2130903422,
            2130903423,
            2130903424,
            2130903425,
            2130903614,
            2130903905,
            2130903951,
            2130903958
    };
    /**
     * Twelve ids: three smaller ones, then larger ones including the run 2130903421 to 2130903425.
     */
    public static final int[] attrIds126 = new int[]{
            2130903527
    };
    /**
     * One id, 2130903527.
     */
    public static final int[] attrIds127 = new int[]{
            2130903134
    };
    /**
     * One id, 2130903134, which is the gap in attrIds023's 2130903129 to 2130903137 run.
     */
    public static final int[] attrIds128 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130903217,
            2130903253,
            2130903330,
            2130903477,
            2130903511,
            2130903611,
            2130903888,
            2130903889,
            2130903915,
            2130903916,
            2130903978,
            2130903987,
            2130904151
    };
    /**
     * 17 ids. 16843296 also forms attrIds078 on its own.
     */
    public static final int[] attrIds129 = new int[]{
            16842994,
            16843062,
            2130903080,
            2130903744,
            2130903918,
            2130903938,
            2130904142
    };
    /**
     * Seven ids, two smaller and five larger.
     */
    public static final int[] attrIds130 = new int[]{
            2130903278,
            2130903279,
            2130903280,
            2130903281,
            2130903282,
            2130903284,
            2130903285,
            2130903286,
            2130903287,
            2130903288
    };
    /**
     * Ten ids: 2130903278 to 2130903288 with 2130903283 absent. The missing value is in
     * attrIds079.
     */
    public static final int[] attrIds131 = new int[]{
            2130903267,
            2130903268,
            2130903269,
            2130903270,
            2130903271,
            2130903272,
            2130903273,
            2130903926,
            2130903929,
            2130903975,
            2130903976
    };
    /**
     * Eleven ids: the full run 2130903267 to 2130903273, then 2130903926, 2130903929, 2130903975
     * and 2130903976.
     */
    public static final int[] attrIds132 = new int[]{
            2130903040,
            2130903138,
            2130903464,
            2130903474,
            2130903797
    };
    /**
     * Five ids. 2130903040 at index 0 is the smallest larger-range value in the class.
     */
    public static final int[] attrIds133 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130903479,
            2130903480,
            2130903602,
            2130903603,
            2130904067,
            2130904068,
            2130904069,
            2130904070,
            2130904071,
            2130904075,
            2130904076,
            2130904077,
            2130904081,
            2130904109,
            2130904110,
            2130904111,
            2130904113
    };
    /**
     * 22 ids, including the runs 2130904067 to 2130904071, 2130904075 to 2130904077 and 2130904109
     * to 2130904111.
     */
    public static final int[] attrIds134 = new int[]{
            16843039,
            2130903077,
            2130903093,
            2130903115,
            2130903118,
            2130903119,
            2130903375,
            2130903731
    };
    /**
     * Eight ids. It includes 2130903375 and the adjacent pair 2130903118, 2130903119.
     */
    public static final int[] attrIds135 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130903868
    };
    /**
     * Five ids: four smaller, then 2130903868, which also appears in attrIds001 and attrIds148.
     */
    public static final int[] attrIds136 = new int[]{
            16842960,
            2130903258
    };
    /**
     * Two ids. 2130903258 also opens attrIds152.
     */
    public static final int[] attrIds137 = new int[]{
            2130903331
    };
    /**
     * One id, 2130903331.
     */
    public static final int[] attrIds138 = new int[]{
            16843044,
            16843045,
            16843074,
            2130903939,
            2130903955,
            2130903991,
            2130903992,
            2130903996,
            2130904072,
            2130904073,
            2130904074,
            2130904108,
            2130904115,
            2130904116
    };
    /**
     * 14 ids, with runs 2130903991 to 2130903992, 2130904072 to 2130904074 and 2130904115 to
     * 2130904116.
     */
    public static final int[] attrIds139 = new int[]{
            2130904145
    };
    /**
     * One id, 2130904145, which is the last entry of attrIds084 and attrIds085.
     */
    public static final int[] attrIds140 = new int[]{
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130903346,
            2130903989,
            2130903990,
            2130903997,
            2130903998
    };
    /**
     * Ten ids, containing every entry of attrIds026. attrIds141 holds the same ten values as a
     * separate array.
     */
    public static final int[] attrIds141 = new int[]{
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130903346,
            2130903989,
            2130903990,
            2130903997,
            2130903998
    };
    /**
     * Same contents as attrIds140, so a change meant for both must be applied to each.
     */
    public static final int[] attrIds142 = new int[]{
            16842754,
            16842994,
            16843087
    };
    /**
     * Three smaller ids, 16842754, 16842994 and 16843087.
     */
    public static final int[] attrIds143 = new int[]{
            2130903999,
            2130904000,
            2130904001,
            2130904002,
            2130904003,
            2130904004,
            2130904005,
            2130904006,
            2130904007,
            2130904008,
            2130904009,
            2130904010,
            2130904011,
            2130904012,
            2130904013,
            2130904014,
            2130904015,
            2130904016,
            2130904017,
            2130904018,
            2130904019,
            2130904020,
            2130904021,
            2130904023,
            2130904024,
            2130904025
    };
    /**
     * 26 ids covering 2130903999 to 2130904025 except 2130904022. As a result, indexes 0 to 22
     * hold 2130903999 plus the index, and later indexes hold 2130904000 plus the index.
     */
    public static final int[] attrIds144 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903456,
            2130903466,
            2130904034,
            2130904062
    };
    /**
     * 16 ids: twelve smaller ones, ending with 16844165, the largest smaller-range value in the
     * class. Its last four larger ids also close attrIds016.
     */
    public static final int[] attrIds145 = new int[]{
            2130904060
    };
    /**
     * One id, 2130904060.
     */
    public static final int[] attrIds146 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            2130903145,
            2130903146,
            2130903147,
            2130903148,
            2130903149,
            2130903150,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903289,
            2130903290,
            2130903291,
            2130903292,
            2130903293,
            2130903294,
            2130903381,
            2130903382,
            2130903383,
            2130903384,
            2130903385,
            2130903386,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903397,
            2130903398,
            2130903399,
            2130903403,
            2130903483,
            2130903484,
            2130903485,
            2130903486,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903814,
            2130903815,
            2130903816,
            2130903817,
            2130903818,
            2130903858,
            2130903859,
            2130903860,
            2130903880,
            2130903881,
            2130903882,
            2130903926,
            2130903929,
            2130903961,
            2130903962,
            2130903963,
            2130903964,
            2130903965,
            2130903984,
            2130903985,
            2130903986
    };
    /**
     * 65 ids: five smaller ones, then many short runs such as 2130903145 to 2130903155 (eleven
     * ids) and 2130903393 to 2130903399.
     */
    public static final int[] attrIds147 = new int[]{
            16842804,
            2130903387,
            2130903388
    };
    /**
     * Three ids headed by 16842804, also index 0 of attrIds015, attrIds016, attrIds027 and
     * attrIds088.
     */
    public static final int[] attrIds148 = new int[]{
            16842927,
            16843072,
            2130903163,
            2130903225,
            2130903226,
            2130903261,
            2130903262,
            2130903263,
            2130903264,
            2130903265,
            2130903266,
            2130903698,
            2130903699,
            2130903732,
            2130903741,
            2130903779,
            2130903780,
            2130903868,
            2130903979,
            2130903981,
            2130903982,
            2130904085,
            2130904089,
            2130904090,
            2130904091,
            2130904092,
            2130904093,
            2130904094,
            2130904095,
            2130904096
    };
    /**
     * 30 ids, ending with the eight consecutive values 2130904089 to 2130904096. The run
     * 2130903261 to 2130903266 is shared with attrIds001.
     */
    public static final int[] attrIds149 = new int[]{
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130903118
    };
    /**
     * Seven ids, six smaller ones then 2130903118.
     */
    public static final int[] attrIds150 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840
    };
    /**
     * Eleven smaller ids: 16843552 to 16843560, then 16843770 and 16843840. All of them also
     * appear in attrIds036, attrIds039 and attrIds067.
     */
    public static final int[] attrIds151 = new int[]{
            16842960,
            2130903108,
            2130903255,
            2130903256,
            2130903370,
            2130903613,
            2130903768,
            2130903819,
            2130903959,
            2130904117,
            2130904119
    };
    /**
     * Eleven ids, one smaller and ten larger, ending with 2130904117 and 2130904119.
     */
    public static final int[] attrIds152 = new int[]{
            2130903258,
            2130903901,
            2130903902,
            2130903903,
            2130903904
    };
    /**
     * Five ids: 2130903258, then the consecutive run 2130903901 to 2130903904.
     */
    public static final int[] attrIds153 = new int[]{
            2130903521,
            2130903522,
            2130903523,
            2130903524,
            2130903605,
            2130903606,
            2130903607,
            2130903608,
            2130904026,
            2130904027,
            2130904028
    };
    /**
     * Eleven ids in three consecutive runs: 2130903521 to 2130903524, 2130903605 to 2130903608,
     * and 2130904026 to 2130904028.
     */
    public static final int[] attrIds154 = new int[]{
            16842752,
            16842970,
            2130903804,
            2130903807,
            2130904064
    };
    /**
     * Five ids. 16842752 at index 0 is the smallest value held by any array in the class.
     */
    public static final int[] attrIds155 = new int[]{
            16842964,
            2130903118,
            2130903119
    };
    /**
     * Three ids: 16842964 followed by the adjacent pair 2130903118 and 2130903119.
     */
    public static final int[] attrIds156 = new int[]{
            16842948
    };
    /**
     * One id, 16842948, which also opens attrIds036, attrIds037, attrIds039, attrIds072 and
     * attrIds125.
     */
    public static final int[] attrIds157 = new int[]{
            16842960,
            16842994,
            16842995
    };
    /**
     * Three ids, 16842960 followed by the consecutive pair 16842994 and 16842995.
     */
    public static final int[] attrIds158 = new int[]{
            2130903321,
            2130903323,
            2130903594,
            2130903595,
            2130903596,
            2130903597,
            2130903739
    };
    /**
     * Seven ids, including the consecutive run 2130903594 to 2130903597. 2130903321 also appears
     * in attrIds006.
     */
    public static final int[] attrIds159 = new int[]{
            2130903910
    };
    /**
     * One id, 2130903910.
     */
    public static final int[] attrIds160 = new int[]{
            2130904126,
            2130904127,
            2130904128
    };
    /**
     * Three consecutive ids, 2130904126 to 2130904128. attrIds161 continues the same sequence from
     * 2130904129.
     */
    public static final int[] attrIds161 = new int[]{
            2130904129,
            2130904130,
            2130904131,
            2130904132,
            2130904133,
            2130904134,
            2130904135,
            2130904136,
            2130904137,
            2130904138,
            2130904139,
            2130904140,
            2130904141
    };
}
