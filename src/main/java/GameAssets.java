/*
 * Loads and holds, as static fields, every image, sound, 3D model and animation path, texture and
 * level table the game reads. All of them are filled once, by the single static block, when the
 * class is first used. Images come from ImageLoader.loadImage, textures from
 * GameCanvas.loadTexture, and sounds from SoundManager objects built from resource paths. The
 * tables are parallel arrays: entry n of each enemy table describes the same enemy, and entry n of
 * each sector table describes the same sector. The block runs top to bottom, so a field built from
 * another, such as sectorTextures from wallTextures, must stay after the field it reads.
 */
import com.mascotcapsule.micro3d.v3.Texture;

import javax.microedition.lcdui.Image;

/**
 * Every member is static, so fields are read as GameAssets.name. The JVM runs the static block on
 * the first active use of the class, so the first read of any field pays for loading every asset.
 * If any step in that block throws, the class fails with ExceptionInInitializerError, and later
 * uses of it throw NoClassDefFoundError.
 */
public final class GameAssets {
    public static final Image skyImage;
    public static final Image[] bonusImages;
    public static final Image cursorImage;
    public static final Image cursorAltImage;
    public static final Image panelBottomImage;
    public static final Image panelTopImage;
    public static final Image gridImage;
    public static final Image menuTopImage;
    public static final Image menuBottomImage;
    public static final Image menuLeftImage;
    public static final Image faceManImage;
    public static final Image faceWomanImage;
    /**
     * Unlike the two face images it is not final, so it can be pointed at another image after
     * loading. The static block starts it at faceWomanImage.
     */
    public static Image playerFaceImage;
    public static final Image faceFrameImage;
    public static final Image compassImage;
    public static final Image gunImage;
    public static final Image rifleImage;
    public static final Image gunIconsImage;
    public static final Image gunsBorderImage;
    public static final Image arrowUpImage;
    public static final Image arrowDownImage;
    public static final Image gameLogoImage;
    public static final Image companyLogoImage;
    public static Image splashImage;
    /**
     * Taken once from panelBottomImage in the static block, so it holds that image's height as
     * loaded.
     */
    public static final int panelBottomHeight;
    public static final int[][] faceRegions;
    public static final int[][] compassRegions;
    public static final int[][] compassPositions;
    /**
     * Indexed first by group and then by region within the group. Groups 0 and 1 have three
     * regions each, while group 2 has none.
     */
    public static final int[][][] weaponRegions;
    public static final int[][] gunIconRegions;
    public static final int[][] healthBarRegions;
    public static final int[] barColors;
    public static final SoundManager menuMusic;
    public static final SoundManager gunSound;
    public static final SoundManager bonusSound;
    public static final SoundManager doorSound;
    public static final SoundManager painSound;
    public static final SoundManager menuScrollSound;
    public static final String[] enemyModelPaths;
    public static final String[][] enemyAnimationPaths;
    /**
     * Each row has a single value equal to its own row index, so enemy n maps to index n.
     * enemyTextures likewise holds one texture per row.
     */
    public static final int[][] enemyTextureIndices;
    public static final Texture[][] enemyTextures;
    public static final int[] enemyPatrolSteps;
    public static final int[] enemySpeeds;
    public static final int[] enemyEnergies;
    public static final int[] enemyDamages;
    /**
     * Twelve slots, two of which are null. sectorTextures picks its entries from this array by
     * slot number.
     */
    public static final Texture[] wallTextures;
    /**
     * This table and the per-sector tables below it, through doorCounts, have one entry per
     * sector, twelve in all. Changing the sector count means resizing every one of them together.
     */
    public static final Texture[][] sectorTextures;
    /**
     * One value per sector, either 3 or 11.
     */
    public static final int[] sectorTypes;
    public static final String[][] doorScriptPaths;
    public static final int[][][] spawnPositions;
    public static final int[][] wallSegments;
    /**
     * Not final, unlike the other sector tables, so the array reference itself can be replaced
     * after loading. Its coordinates use the same range as spawnPositions.
     */
    public static int[][] itemPositions;
    /**
     * Three rows of twelve values, twelve being the sector count. Values run from 0 to 4, and 4
     * appears only at row 0, column 0.
     */
    public static final int[][] respawnLimits;
    /**
     * Twelve rows of four values, each value 0, 1 or 2. For example, sector 11 is all 2 and sector
     * 6 is all 0.
     */
    public static final int[][] sectorFlags;
    public static final int[] doorLinks;
    public static final int[] itemTypes;
    /**
     * One value per sector, drawn only from 0, 1 and 3; the value 2 never appears.
     */
    public static final int[] bonusKinds;
    /**
     * Every sector has the value 2, which equals the length of each doorScriptPaths row.
     */
    public static final int[] doorCounts;
    public static final String[] itemModelPaths;
    /**
     * The book is kept apart from the item arrays, with its own single-entry animation and texture
     * arrays below.
     */
    public static final String bookModelPath;
    public static final String[][] itemAnimationPaths;
    public static final String[] bookAnimationPaths;
    public static final Texture[] boxTextures;
    public static final Texture[] bookTextures;

    static {
        // Images load through ImageLoader.loadImage in the order written. Fields that copy or
        // measure another image, namely playerFaceImage, splashImage and panelBottomHeight, come
        // after the image they read.
        skyImage = ImageLoader.loadImage("/sky.png");
        // Entries 1 and 2 load the same file. This list has four entries, as do faceRegions and
        // itemModelPaths.
        bonusImages = new Image[]{
                ImageLoader.loadImage("/bon_bullet.png"),
                ImageLoader.loadImage("/bon_bullets.png"),
                ImageLoader.loadImage("/bon_bullets.png"),
                ImageLoader.loadImage("/bon_health.png")
        };
        cursorImage = ImageLoader.loadImage("/cur.png");
        cursorAltImage = ImageLoader.loadImage("/cur1.png");
        panelBottomImage = ImageLoader.loadImage("/panel_bottom.png");
        panelTopImage = ImageLoader.loadImage("/panel_top.png");
        gridImage = ImageLoader.loadImage("/setka.png");
        menuTopImage = ImageLoader.loadImage("/menu/menu_top.png");
        menuBottomImage = ImageLoader.loadImage("/menu/menu_bottom.png");
        menuLeftImage = ImageLoader.loadImage("/menu/menu_left.png");
        faceManImage = ImageLoader.loadImage("/face_man.png");
        faceWomanImage = ImageLoader.loadImage("/face_woman.png");
        // faceManImage is loaded above but not assigned to playerFaceImage here, so the woman face
        // is the starting choice.
        playerFaceImage = faceWomanImage;
        faceFrameImage = ImageLoader.loadImage("/ramkaFaces.png");
        compassImage = ImageLoader.loadImage("/compass.png");
        gunImage = ImageLoader.loadImage("/gun.png");
        rifleImage = ImageLoader.loadImage("/rifle.png");
        gunIconsImage = ImageLoader.loadImage("/gun_icons.png");
        gunsBorderImage = ImageLoader.loadImage("/guns_border.png");
        arrowUpImage = ImageLoader.loadImage("/arrow_up.png");
        arrowDownImage = ImageLoader.loadImage("/arrow_down.png");
        gameLogoImage = ImageLoader.loadImage("/logo_game.png");
        companyLogoImage = ImageLoader.loadImage("/logo_company.png");
        // This shares the companyLogoImage reference, just as playerFaceImage does. Only this field
        // can be reassigned later.
        splashImage = companyLogoImage;
        // A blank static final can't be read before it is definitely assigned. Moving this line
        // above the panelBottomImage assignment would therefore stop the class from compiling.
        panelBottomHeight = panelBottomImage.getHeight();
        // Four entries of four values each. The first value steps 0, 29, 58 by the shared third
        // value 29, and the last entry then starts at 86. Every entry has 0 as its second value
        // and 30 as its fourth.
        faceRegions = new int[][]{
                {0, 0, 29, 30},
                {29, 0, 29, 30},
                {58, 0, 29, 30},
                {86, 0, 29, 30}
        };
        // Eight regions, the same count as compassPositions; edit the two together so their
        // lengths stay equal.
        compassRegions = new int[][]{
                {59, 36, 6, 38},
                {0, 30, 31, 31},
                {0, 61, 40, 7},
                {0, 0, 30, 30},
                {59, 0, 6, 36},
                {30, 0, 29, 29},
                {0, 68, 38, 6},
                {31, 30, 28, 29}
        };
        // Entry n pairs with compassRegions entry n. First values range from 68 to 86, and second
        // values from 5 to 21.
        compassPositions = new int[][]{
                {86, 5},
                {73, 10},
                {68, 21},
                {75, 10},
                {86, 6},
                {74, 11},
                {70, 21},
                {75, 10}
        };
        // Group 2 is an empty array, so weaponRegions[2].length is 0, and weaponRegions[2][i]
        // throws ArrayIndexOutOfBoundsException for any i.
        weaponRegions = new int[][][]{
                {
                        {0, 0, 59, 51},
                        {0, 51, 58, 51},
                        {59, 0, 56, 71}
                },
                {
                        {0, 0, 100, 57},
                        {0, 57, 97, 58},
                        {100, 0, 77, 95}
                },
                {}
        };
        // The second entry's first value, 51, equals the first entry's first value 0 plus its
        // third value 51. Both entries share 34 as their fourth value.
        gunIconRegions = new int[][]{
                {0, 0, 51, 34},
                {51, 0, 51, 34}
        };
        // The second value falls by 4 per entry, from 38 at entry 0 to 10 at entry 7. Entry 0 has
        // a fourth value of 2 and the others 3. Entry n lines up with barColors entry n.
        healthBarRegions = new int[][]{
                {46, 38, 12, 2},
                {46, 34, 12, 3},
                {46, 30, 12, 3},
                {46, 26, 12, 3},
                {46, 22, 12, 3},
                {46, 18, 12, 3},
                {46, 14, 12, 3},
                {46, 10, 12, 3}
        };
        // In hex these are 0xFF0000 (16711680), 0xFFFC00 (16776192) and 0x079A00 (498176). They
        // are grouped two, three and three, eight in all, the same count as healthBarRegions.
        barColors = new int[]{
                16711680,
                16711680,
                16776192,
                16776192,
                16776192,
                498176,
                498176,
                498176
        };
        // Six SoundManager objects are built here as the class loads, each from one resource path:
        // one MIDI file and five AMR files.
        menuMusic = new SoundManager("/1.mid");
        gunSound = new SoundManager("/gun.amr");
        bonusSound = new SoundManager("/bonus2.amr");
        doorSound = new SoundManager("/door4.amr");
        painSound = new SoundManager("/bolno1.amr");
        menuScrollSound = new SoundManager("/menu_scroll.amr");
        // The enemy tables (models, animations, texture indices, textures, patrol step, speed,
        // energy, damage) all hold three entries in one order. Adding or removing an enemy
        // means editing each of them. respawnLimits also has three rows.
        enemyModelPaths = new String[]{
                new String("/guard_low.mbac"),
                new String("/alt_mum.mbac"),
                new String("/sham_alt.mbac")
        };
        // Every enemy row lists four clips in the same slot order, and only the file names differ.
        // A slot index therefore picks the matching clip for any enemy.
        enemyAnimationPaths = new String[][]{
                {
                        new String("/guard_hodit.mtra"),
                        new String("/guard_stoit.mtra"),
                        new String("/guard_hit.mtra"),
                        new String("/guard_death.mtra")
                },
                {
                        new String("/mum_hodit.mtra"),
                        new String("/mum_stoit.mtra"),
                        new String("/mum_hit.mtra"),
                        new String("/mum_death.mtra")
                },
                {
                        new String("/sham_walk.mtra"),
                        new String("/sham_stoit.mtra"),
                        new String("/sham_hit.mtra"),
                        new String("/sham_die.mtra")
                }
        };
        enemyTextureIndices = new int[][]{
                {0},
                {1},
                {2}
        };
        // Calling GameCanvas.loadTexture here makes GameAssets initialization first run
        // GameCanvas's own static initialization, if that has not happened yet.
        enemyTextures = new Texture[][]{
                {GameCanvas.loadTexture("/guard.bmp")},
                {GameCanvas.loadTexture("/mum.bmp")},
                {GameCanvas.loadTexture("/shaman.bmp")}
        };
        // Values go by enemy position; for example, entry 2 gives 100 energy and 2 damage, and all
        // three have patrol step 8 and speed 1.
        enemyPatrolSteps = new int[]{8, 8, 8};
        enemySpeeds = new int[]{1, 1, 1};
        enemyEnergies = new int[]{50, 25, 100};
        enemyDamages = new int[]{2, 1, 2};
        // Slots 4 and 5 are null, and the other ten load in array order. sectorTextures below
        // reads slots 0, 1, 2, 4, 6, 7, 8, 9 and 10.
        wallTextures = new Texture[]{
                GameCanvas.loadTexture("/wall.bmp"),
                GameCanvas.loadTexture("/door.bmp"),
                GameCanvas.loadTexture("/bullet.bmp"),
                GameCanvas.loadTexture("/bullet_inactive.bmp"),
                null,
                null,
                GameCanvas.loadTexture("/wall1.bmp"),
                GameCanvas.loadTexture("/door1.bmp"),
                GameCanvas.loadTexture("/wall2.bmp"),
                GameCanvas.loadTexture("/door2.bmp"),
                GameCanvas.loadTexture("/life.bmp"),
                GameCanvas.loadTexture("/life_inactive.bmp")
        };
        // Each row reuses references from wallTextures instead of loading again. The first two
        // slots pair up by sector range: 0 and 1 for sectors 0 to 3, 6 and 7 for sectors 4 to 7,
        // and 8 and 9 for sectors 8 to 11. The third slot is wallTextures[4], which is null, for
        // sectors 7, 9 and 10, so those rows hold null there.
        sectorTextures = new Texture[][]{
                {wallTextures[0], wallTextures[1], wallTextures[2]},
                {wallTextures[0], wallTextures[1], wallTextures[10]},
                {wallTextures[0], wallTextures[1], wallTextures[2]},
                {wallTextures[0], wallTextures[1], wallTextures[10]},
                {wallTextures[6], wallTextures[7], wallTextures[2]},
                {wallTextures[6], wallTextures[7], wallTextures[2]},
                {wallTextures[6], wallTextures[7], wallTextures[10]},
                {wallTextures[6], wallTextures[7], wallTextures[4]},
                {wallTextures[8], wallTextures[9], wallTextures[2]},
                {wallTextures[8], wallTextures[9], wallTextures[4]},
                {wallTextures[8], wallTextures[9], wallTextures[4]},
                {wallTextures[8], wallTextures[9], wallTextures[2]}
        };
        // The value is 11 for sectors 1, 3 and 6, exactly the sectors whose third sectorTextures
        // entry is wallTextures[10]; every other sector has 3. Keep the two tables in step when
        // changing a sector.
        sectorTypes = new int[]{3, 11, 3, 11, 3, 3, 11, 3, 3, 3, 3, 3};
        // Row n holds two paths whose names end in _lab_n, so the row index and the number in the
        // file name agree for all twelve rows. Keep them matched when adding a sector.
        doorScriptPaths = new String[][]{
                {
                        new String("/door1_lab_0.mtra"),
                        new String("/door2_lab_0.mtra")
                },
                {
                        new String("/door1_lab_1.mtra"),
                        new String("/door2_lab_1.mtra")
                },
                {
                        new String("/door1_lab_2.mtra"),
                        new String("/door2_lab_2.mtra")
                },
                {
                        new String("/door1_lab_3.mtra"),
                        new String("/door2_lab_3.mtra")
                },
                {
                        new String("/door1_lab_4.mtra"),
                        new String("/door2_lab_4.mtra")
                },
                {
                        new String("/door1_lab_5.mtra"),
                        new String("/door2_lab_5.mtra")
                },
                {
                        new String("/door1_lab_6.mtra"),
                        new String("/door2_lab_6.mtra")
                },
                {
                        new String("/door1_lab_7.mtra"),
                        new String("/door2_lab_7.mtra")
                },
                {
                        new String("/door1_lab_8.mtra"),
                        new String("/door2_lab_8.mtra")
                },
                {
                        new String("/door1_lab_9.mtra"),
                        new String("/door2_lab_9.mtra")
                },
                {
                        new String("/door1_lab_10.mtra"),
                        new String("/door2_lab_10.mtra")
                },
                {
                        new String("/door1_lab_11.mtra"),
                        new String("/door2_lab_11.mtra")
                }
        };
        // Exactly four coordinate pairs per sector, unlike the uneven rows of wallSegments, so a
        // fixed count of four per row holds here. Values lie between 112 and 1920.
        spawnPositions = new int[][][]{
                {
                        {1040, 240},
                        {1040, 752},
                        {656, 1264},
                        {256, 1296}
                },
                {
                        {768, 656},
                        {1808, 704},
                        {256, 800},
                        {1280, 1248}
                },
                {
                        {1632, 112},
                        {1856, 1280},
                        {768, 1872},
                        {384, 1920}
                },
                {
                        {304, 272},
                        {1856, 752},
                        {800, 800},
                        {1280, 1760}
                },
                {
                        {1344, 752},
                        {256, 832},
                        {1824, 1328},
                        {800, 1792}
                },
                {
                        {752, 288},
                        {1248, 1232},
                        {192, 1264},
                        {1840, 1888}
                },
                {
                        {1248, 256},
                        {384, 768},
                        {1776, 1328},
                        {192, 1792}
                },
                {
                        {624, 256},
                        {1856, 752},
                        {1280, 1792},
                        {576, 1808}
                },
                {
                        {880, 240},
                        {208, 720},
                        {1792, 1360},
                        {1248, 1376}
                },
                {
                        {656, 256},
                        {240, 1392},
                        {1024, 1776},
                        {1744, 1792}
                },
                {
                        {1200, 240},
                        {1840, 1328},
                        {272, 1360},
                        {272, 1808}
                },
                {
                        {912, 928},
                        {1120, 928},
                        {1120, 1120},
                        {896, 1136}
                }
        };
        // One row per sector, with rows of different lengths, so read each row's own length rather
        // than assuming a fixed count. Every value is a multiple of 16 from 0 to 2048, for example
        // 496 = 31 × 16 and 2032 = 127 × 16. spawnPositions and itemPositions fall in the same
        // range.
        wallSegments = new int[][]{
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 1536, 1536, 1536, 1552,
                        0, 496, 512, 496, 0, 512, 512, 512, 2032, 1536, 2048, 1536, 2032, 2048,
                        2048, 2048, 2048, 1536, 2048, 2048, 2032, 1536, 2032, 2048, 1536, 1536,
                        1552, 1536, 1536, 2048, 1552, 2048, 1552, 1536, 1552, 2048, 1536, 1536,
                        1536, 2048, 496, 0, 512, 0, 496, 512, 512, 512, 512, 0, 512, 512,
                        496, 0, 496, 512, 0, 0, 16, 0, 0, 512, 16, 512, 16, 0, 16,
                        512, 0, 0, 0, 512, 512, 496, 1024, 496, 512, 512, 1024, 512, 1024, 496,
                        1536, 496, 1024, 512, 1536, 512, 1536, 496, 1536, 512, 1536, 496, 1536, 1008,
                        1552, 496, 1552, 1008, 1536, 496, 1552, 496, 1040, 1008, 1552, 1008, 1040, 1024,
                        1552, 1024, 1552, 1008, 1552, 1024, 528, 1008, 1040, 1008, 528, 1024, 1040, 1024,
                        512, 1008, 512, 1520, 528, 1008, 528, 1520, 512, 1008, 528, 1008, 512, 1520,
                        1024, 1520, 512, 1536, 1024, 1536, 1024, 1520, 1024, 1536, 512, 1520, 512, 1536
                },
                {
                        1536, 496, 2048, 496, 1536, 512, 2048, 512, 1536, 496, 1536, 512,
                        0, 1536, 512, 1536, 0, 1552, 512, 1552, 512, 1536, 512, 1552,
                        1536, 0, 1552, 0, 1536, 512, 1552, 512, 1552, 0, 1552, 512,
                        1536, 0, 1536, 512, 496, 1536, 512, 1536, 496, 2048, 512, 2048,
                        512, 1536, 512, 2048, 496, 1536, 496, 2048, 2032, 0, 2048, 0,
                        2032, 512, 2048, 512, 2048, 0, 2048, 512, 2032, 0, 2032, 512,
                        0, 1536, 16, 1536, 0, 2048, 16, 2048, 16, 1536, 16, 2048,
                        0, 1536, 0, 2048, 1024, 16, 1024, 528, 1040, 16, 1040, 528,
                        1024, 528, 1024, 1040, 1040, 528, 1040, 1040, 1024, 1040, 1536, 1040,
                        1024, 1056, 1536, 1056, 1536, 1040, 1536, 1552, 1552, 1040, 1552, 1552,
                        1536, 1040, 1552, 1040, 1536, 1552, 1552, 1552, 1024, 1520, 1024, 2032,
                        1040, 1520, 1040, 2032, 1024, 1520, 1040, 1520, 512, 1040, 1024, 1040,
                        512, 1056, 1024, 1056, 512, 1040, 512, 1056, 512, 528, 512, 1040,
                        528, 528, 528, 1040, 512, 528, 528, 528
                },
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 1536, 1536, 1536, 1552,
                        0, 496, 512, 496, 0, 512, 512, 512, 512, 496, 512, 512,
                        1024, 1520, 1024, 2032, 1040, 1520, 1040, 2032, 0, 0, 16, 0,
                        0, 512, 16, 512, 16, 0, 16, 512, 0, 0, 0, 512,
                        496, 0, 512, 0, 496, 512, 512, 512, 512, 0, 512, 512,
                        496, 0, 496, 512, 1536, 1536, 1552, 1536, 1536, 2048, 1552, 2048,
                        1552, 1536, 1552, 2048, 1536, 1536, 1536, 2048, 2032, 1536, 2048, 1536,
                        2032, 2048, 2048, 2048, 2048, 1536, 2048, 2048, 2032, 1536, 2032, 2048,
                        512, 1520, 512, 2032, 528, 1520, 528, 2032, 512, 1520, 528, 1520,
                        1008, 16, 1008, 528, 1024, 16, 1024, 528, 1008, 528, 1024, 528,
                        1520, 0, 1520, 512, 1536, 0, 1536, 512, 1520, 512, 1536, 512,
                        16, 1024, 528, 1024, 16, 1040, 528, 1040, 528, 1024, 528, 1040,
                        1520, 1024, 2032, 1024, 1520, 1040, 2032, 1040, 1520, 1024, 1520, 1040,
                        1024, 1008, 1024, 1520, 1040, 1008, 1040, 1520, 1024, 1008, 1040, 1008
                },
                {
                        1008, 1040, 1008, 1552, 1024, 1040, 1024, 1552, 1008, 1552, 1024, 1552,
                        1008, 16, 1008, 528, 1024, 16, 1024, 528, 1008, 528, 1008, 1040,
                        1024, 528, 1024, 1040, 1536, 496, 2048, 496, 1536, 512, 2048, 512,
                        1536, 496, 1536, 512, 16, 1536, 528, 1536, 16, 1552, 528, 1552,
                        528, 1536, 528, 1552, 2032, 0, 2048, 0, 2032, 512, 2048, 512,
                        2048, 0, 2048, 512, 2032, 0, 2032, 512, 1536, 0, 1552, 0,
                        1536, 512, 1552, 512, 1552, 0, 1552, 512, 1536, 0, 1536, 512,
                        0, 512, 16, 512, 0, 1024, 16, 1024, 16, 512, 16, 1024,
                        0, 512, 0, 1024, 0, 1024, 16, 1024, 0, 1536, 16, 1536,
                        16, 1024, 16, 1536, 0, 1024, 0, 1536, 16, 496, 528, 496,
                        16, 512, 528, 512, 528, 496, 528, 512, 1024, 1536, 1536, 1536,
                        1024, 1552, 1536, 1552, 1536, 1536, 1536, 1552, 1024, 1536, 1024, 1552,
                        1024, 1024, 1536, 1024, 1024, 1040, 1536, 1040, 1536, 1024, 1536, 1040,
                        496, 1040, 1008, 1040, 496, 1056, 1008, 1056, 496, 1040, 496, 1056
                },
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 1536, 1536, 1536, 1552,
                        0, 496, 512, 496, 0, 512, 512, 512, 512, 496, 512, 512,
                        2032, 1536, 2048, 1536, 2032, 2048, 2048, 2048, 2048, 1536, 2048, 2048,
                        2032, 1536, 2032, 2048, 1536, 1536, 1552, 1536, 1536, 2048, 1552, 2048,
                        1552, 1536, 1552, 2048, 1536, 1536, 1536, 2048, 0, 0, 16, 0,
                        0, 512, 16, 512, 16, 0, 16, 512, 0, 0, 0, 512,
                        496, 0, 512, 0, 496, 512, 512, 512, 512, 0, 512, 512,
                        496, 0, 496, 512, 1024, 1520, 1024, 2032, 1040, 1520, 1040, 2032,
                        1024, 1520, 1040, 1520, 1024, 1008, 1024, 1520, 1040, 1008, 1040, 1520,
                        1024, 1008, 1040, 1008, 1040, 1008, 1552, 1008, 1040, 1024, 1552, 1024,
                        1552, 512, 1552, 1024, 1568, 512, 1568, 1024, 1552, 512, 1568, 512,
                        1552, 1024, 1568, 1024, 1040, 512, 1552, 512, 1040, 528, 1552, 528,
                        1040, 512, 1040, 528, 496, 512, 496, 1024, 512, 512, 512, 1024,
                        496, 1024, 496, 1536, 512, 1024, 512, 1536, 496, 1536, 512, 1536
                },
                {
                        1536, 496, 2048, 496, 1536, 512, 2048, 512, 1536, 496, 1536, 512,
                        0, 1536, 512, 1536, 0, 1552, 512, 1552, 512, 1536, 512, 1552,
                        2032, 0, 2048, 0, 2032, 512, 2048, 512, 2048, 0, 2048, 512,
                        2032, 0, 2032, 512, 1536, 0, 1552, 0, 1536, 512, 1552, 512,
                        1552, 0, 1552, 512, 1536, 0, 1536, 512, 496, 1536, 512, 1536,
                        496, 2048, 512, 2048, 512, 1536, 512, 2048, 496, 1536, 496, 2048,
                        0, 1536, 16, 1536, 0, 2048, 16, 2048, 16, 1536, 16, 2048,
                        0, 1536, 0, 2048, 16, 1008, 528, 1008, 16, 1024, 528, 1024,
                        528, 1008, 528, 1024, 1040, 1504, 1552, 1504, 1040, 1520, 1552, 1520,
                        1552, 1504, 1552, 1520, 1024, 16, 1024, 528, 1040, 16, 1040, 528,
                        1024, 528, 1040, 528, 1024, 992, 1536, 992, 1024, 1008, 1536, 1008,
                        1536, 992, 1536, 1008, 1024, 992, 1024, 1008, 1024, 1008, 1024, 1520,
                        1040, 1008, 1040, 1520, 1024, 1520, 1040, 1520, 512, 512, 1024, 512,
                        512, 528, 1024, 528, 512, 512, 512, 528, 512, 512, 1024, 512,
                        512, 528, 1024, 528, 1024, 512, 1024, 528, 512, 512, 512, 528,
                        1536, 1520, 1536, 2032, 1552, 1520, 1552, 2032, 1536, 1520, 1552, 1520
                },
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 1536, 1536, 1536, 1552,
                        0, 496, 512, 496, 0, 512, 512, 512, 512, 496, 512, 512,
                        2032, 1536, 2048, 1536, 2032, 2048, 2048, 2048, 2048, 1536, 2048, 2048,
                        2032, 1536, 2032, 2048, 1536, 1536, 1552, 1536, 1536, 2048, 1552, 2048,
                        1552, 1536, 1552, 2048, 1536, 1536, 1536, 2048, 0, 0, 16, 0,
                        0, 512, 16, 512, 16, 0, 16, 512, 0, 0, 0, 512,
                        496, 0, 512, 0, 496, 512, 512, 512, 512, 0, 512, 512,
                        496, 0, 496, 512, 1024, 1536, 1536, 1536, 1024, 1552, 1536, 1552,
                        1024, 1536, 1024, 1552, 16, 1536, 528, 1536, 16, 1552, 528, 1552,
                        528, 1536, 528, 1552, 16, 1024, 528, 1024, 16, 1040, 528, 1040,
                        528, 1024, 1040, 1024, 528, 1040, 1040, 1040, 1040, 1024, 1040, 1040,
                        1520, 1024, 2032, 1024, 1520, 1040, 2032, 1040, 1520, 1024, 1520, 1040,
                        512, 496, 1024, 496, 512, 512, 1024, 512, 1024, 496, 1536, 496,
                        1024, 512, 1536, 512, 1536, 496, 1536, 512
                },
                {
                        1008, 16, 1008, 528, 1024, 16, 1024, 528, 1008, 528, 1024, 528,
                        1008, 1520, 1008, 2032, 1024, 1520, 1024, 2032, 1008, 1520, 1024, 1520,
                        1536, 496, 2048, 496, 1536, 512, 2048, 512, 1536, 496, 1536, 512,
                        2032, 0, 2048, 0, 2032, 512, 2048, 512, 2048, 0, 2048, 512,
                        2032, 0, 2032, 512, 1536, 0, 1552, 0, 1536, 512, 1552, 512,
                        1552, 0, 1552, 512, 1536, 0, 1536, 512, 1520, 1008, 2032, 1008,
                        1520, 1024, 2032, 1024, 1520, 1008, 1520, 1024, 480, 512, 480, 1024,
                        496, 512, 496, 1024, 480, 512, 496, 512, 1024, 1520, 1536, 1520,
                        1024, 1536, 1536, 1536, 1536, 1520, 1536, 1536, 480, 1024, 480, 1536,
                        496, 1024, 496, 1536, 480, 1536, 496, 1536, 496, 512, 1008, 512,
                        496, 528, 1008, 528, 1008, 1008, 1008, 1520, 1024, 1008, 1024, 1520,
                        1008, 1008, 1024, 1008, 0, 512, 16, 512, 0, 1024, 16, 1024,
                        16, 512, 16, 1024, 0, 512, 0, 1024, 0, 1024, 16, 1024,
                        0, 1536, 16, 1536, 16, 1024, 16, 1536, 0, 1024, 0, 1536
                },
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 0, 496, 512, 496,
                        0, 512, 512, 512, 0, 0, 16, 0, 0, 512, 16, 512,
                        16, 0, 16, 512, 0, 0, 0, 512, 2032, 1536, 2048, 1536,
                        2032, 2048, 2048, 2048, 2048, 1536, 2048, 2048, 2032, 1536, 2032, 2048,
                        1536, 1536, 1552, 1536, 1536, 2048, 1552, 2048, 1552, 1536, 1552, 2048,
                        1536, 1536, 1536, 2048, 496, 0, 512, 0, 496, 512, 512, 512,
                        512, 0, 512, 512, 496, 0, 496, 512, 1024, 1536, 1536, 1536,
                        1024, 1552, 1536, 1552, 496, 512, 496, 1024, 512, 512, 512, 1024,
                        496, 1024, 512, 1024, 512, 496, 1024, 496, 512, 512, 1024, 512,
                        1024, 496, 1024, 512, 1536, 1024, 1536, 1536, 1552, 1024, 1552, 1536,
                        1536, 1024, 1552, 1024, 1536, 512, 1536, 1024, 1552, 512, 1552, 1024,
                        1536, 512, 1552, 512, 512, 1536, 1024, 1536, 512, 1552, 1024, 1552,
                        512, 1536, 512, 1552, 1024, 1024, 1024, 1536, 1040, 1024, 1040, 1536,
                        1024, 1024, 1040, 1024
                },
                {
                        1536, 496, 2048, 496, 1536, 512, 2048, 512, 1536, 496, 1536, 512,
                        0, 1536, 512, 1536, 0, 1552, 512, 1552, 512, 1536, 512, 1552,
                        2032, 0, 2048, 0, 2032, 512, 2048, 512, 2048, 0, 2048, 512,
                        2032, 0, 2032, 512, 1536, 0, 1552, 0, 1536, 512, 1552, 512,
                        1552, 0, 1552, 512, 1536, 0, 1536, 512, 0, 1536, 16, 1536,
                        0, 2048, 16, 2048, 16, 1536, 16, 2048, 0, 1536, 0, 2048,
                        496, 1536, 512, 1536, 496, 2048, 512, 2048, 512, 1536, 512, 2048,
                        496, 1536, 496, 2048, 496, 1024, 496, 1536, 512, 1024, 512, 1536,
                        496, 1024, 512, 1024, 1008, 1040, 1008, 1552, 1024, 1040, 1024, 1552,
                        1008, 1552, 1024, 1552, 1520, 1008, 1520, 1520, 1536, 1008, 1536, 1520,
                        1520, 1008, 1536, 1008, 1008, 528, 1008, 1040, 1024, 528, 1024, 1040,
                        1008, 16, 1008, 528, 1024, 16, 1024, 528, 496, 512, 1008, 512,
                        496, 528, 1008, 528, 496, 512, 496, 528, 1520, 1520, 1520, 2032,
                        1536, 1520, 1536, 2032
                },
                {
                        1536, 1536, 2048, 1536, 1536, 1552, 2048, 1552, 0, 496, 512, 496,
                        0, 512, 512, 512, 0, 0, 16, 0, 0, 512, 16, 512,
                        16, 0, 16, 512, 0, 0, 0, 512, 2032, 1536, 2048, 1536,
                        2032, 2048, 2048, 2048, 2048, 1536, 2048, 2048, 2032, 1536, 2032, 2048,
                        1536, 1536, 1552, 1536, 1536, 2048, 1552, 2048, 1552, 1536, 1552, 2048,
                        1536, 1536, 1536, 2048, 496, 0, 512, 0, 496, 512, 512, 512,
                        512, 0, 512, 512, 496, 0, 496, 512, 512, 1024, 512, 1536,
                        528, 1024, 528, 1536, 512, 1024, 528, 1024, 1040, 1024, 1040, 1536,
                        1056, 1024, 1056, 1536, 1040, 1536, 1056, 1536, 1536, 1024, 1536, 1536,
                        1552, 1024, 1552, 1536, 1040, 496, 1040, 1008, 1056, 496, 1056, 1008,
                        16, 1536, 528, 1536, 16, 1552, 528, 1552, 528, 1536, 528, 1552,
                        1040, 480, 1552, 480, 1040, 496, 1552, 496, 1552, 480, 1552, 496,
                        1040, 480, 1040, 496, 1040, 1008, 1552, 1008, 1040, 1024, 1552, 1024,
                        1552, 1008, 1552, 1024, 1040, 1008, 1040, 1024
                },
                {
                        1536, 0, 2048, 0, 1536, 16, 2048, 16, 2048, 0, 2048, 16,
                        1536, 0, 1536, 16, 1536, 496, 2048, 496, 1536, 512, 2048, 512,
                        2048, 496, 2048, 512, 1536, 496, 1536, 512, 1024, 0, 1536, 0,
                        1024, 16, 1536, 16, 1536, 0, 1536, 16, 1024, 0, 1024, 16,
                        1024, 496, 1536, 496, 1024, 512, 1536, 512, 1536, 496, 1536, 512,
                        1024, 496, 1024, 512, 512, 0, 1024, 0, 512, 16, 1024, 16,
                        1024, 0, 1024, 16, 512, 0, 512, 16, 496, 0, 496, 512,
                        512, 0, 512, 512, 496, 0, 512, 0, 496, 512, 512, 512,
                        1008, 1024, 1520, 1024, 1008, 1040, 1520, 1040, 1520, 1024, 1520, 1040,
                        1008, 1024, 1008, 1040, 496, 512, 496, 1024, 512, 512, 512, 1024,
                        496, 512, 512, 512, 496, 1024, 512, 1024, 1008, 512, 1008, 1024,
                        1024, 512, 1024, 1024, 1008, 512, 1024, 512, 1008, 1024, 1024, 1024,
                        0, 1040, 0, 1552, 16, 1040, 16, 1552, 0, 1040, 16, 1040,
                        0, 1552, 16, 1552, 1520, 1024, 1520, 1536, 1536, 1024, 1536, 1536,
                        1520, 1024, 1536, 1024, 1520, 1536, 1536, 1536, 0, 1024, 512, 1024,
                        0, 1040, 512, 1040, 512, 1024, 512, 1040, 0, 1024, 0, 1040,
                        1024, 1536, 1024, 2048, 1040, 1536, 1040, 2048, 1024, 1536, 1040, 1536,
                        1024, 2048, 1040, 2048, 496, 1536, 496, 2048, 512, 1536, 512, 2048,
                        496, 1536, 512, 1536, 496, 2048, 512, 2048, 0, 1536, 512, 1536,
                        0, 1552, 512, 1552, 512, 1536, 512, 1552, 0, 1536, 0, 1552,
                        512, 2032, 1024, 2032, 512, 2048, 1024, 2048, 1024, 2032, 1024, 2048,
                        512, 2032, 512, 2048, 1024, 1536, 1536, 1536, 1024, 1552, 1536, 1552,
                        1536, 1536, 1536, 1552, 1024, 1536, 1024, 1552, 2032, 0, 2048, 0,
                        2032, 512, 2048, 512, 2048, 0, 2048, 512, 2032, 0, 2032, 512,
                        1536, 0, 1552, 0, 1536, 512, 1552, 512, 1552, 0, 1552, 512,
                        1536, 0, 1536, 512
                }
        };
        itemPositions = new int[][]{{0, 0}, {0, 0}, {0, 0}, {1152, 1280}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {752, 1776}};
        // Row n, column s gives a value for sector s. For example, row 2 has 0 at sector 0, while
        // rows 0 and 1 have 4 and 2 there.
        respawnLimits = new int[][]{{4, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 0}, {2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 0}, {0, 1, 2, 1, 2, 2, 2, 2, 2, 2, 2, 0}};
        // Four values per sector. Rows 0 to 2 share the pattern 1, 1, 1, 0, and rows 4 and 5 share
        // 1, 1, 0, 0.
        sectorFlags = new int[][]{{1, 1, 1, 0}, {1, 1, 1, 0}, {1, 1, 1, 0}, {0, 0, 0, 2}, {1, 1, 0, 0}, {1, 1, 0, 0}, {0, 0, 0, 0}, {0, 0, 2, 2}, {2, 2, 2, 0}, {1, 1, 1, 2}, {0, 0, 2, 2}, {2, 2, 2, 2}};
        // -1 means no link. Only sectors 3 and 11 carry one here. They are also the only sectors
        // with a non-negative itemTypes value and an itemPositions entry other than {0, 0}.
        doorLinks = new int[]{-1, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, 0};
        // The values 1 and 3 are both valid indices into the four-entry itemModelPaths and
        // itemAnimationPaths, which load the gun and box models respectively.
        itemTypes = new int[]{-1, -1, -1, 1, -1, -1, -1, -1, -1, -1, -1, 3};
        // This mirrors the third sectorTextures slot sector by sector. The value is 0 where that
        // slot is wallTextures[2] (sectors 0, 2, 4, 5, 8, 11), 3 where it is wallTextures[10]
        // (sectors 1, 3, 6), and 1 where it is null (sectors 7, 9, 10).
        bonusKinds = new int[]{0, 3, 0, 3, 0, 0, 3, 1, 0, 1, 1, 0};
        // Every entry is 2, matching the two paths in each doorScriptPaths row. A sector given a
        // different door count needs its row there resized too.
        doorCounts = new int[]{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        // Entries 0 to 2 name the same gun model, and entry 3 names the box model.
        // itemAnimationPaths follows the same layout, so index n in one matches index n in the
        // other.
        itemModelPaths = new String[]{
                new String("/gun.mbac"),
                new String("/gun.mbac"),
                new String("/gun.mbac"),
                new String("/box.mbac")
        };
        bookModelPath = new String("/book.mbac");
        itemAnimationPaths = new String[][]{
                {new String("/gun.mtra")},
                {new String("/gun.mtra")},
                {new String("/gun.mtra")},
                {new String("/box.mtra")}
        };
        bookAnimationPaths = new String[]{new String("/book.mtra")};
        // Three box textures and then a single book texture load last, after all the sector tables
        // are built.
        boxTextures = new Texture[]{
                GameCanvas.loadTexture("/box_top.bmp"),
                GameCanvas.loadTexture("/box_inside.bmp"),
                GameCanvas.loadTexture("/box_bok.bmp")
        };
        bookTextures = new Texture[]{GameCanvas.loadTexture("/book.bmp")};
    }

    /**
     * Private and empty, so no instance can be made and every use goes through the static fields.
     */
    private GameAssets() {}
}
