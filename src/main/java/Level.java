/*
 * Models one level: its wall object, door states driven by commands, an optional item and book,
 * and the enemies drawn from a static pool shared by every Level instance. The constructor reads
 * per-level tables from GameAssets by levelIndex and places up to four enemies at spawn points.
 * chooseTarget picks a spawn point, and getTargetX and getTargetY read it back through the static
 * selected field; SpriteObject.reset calls them in that order. collect, canCollect and tick form a
 * timed cycle: collect sets phase 0, canCollect starts the timer, and tick restores phase 1 once
 * the timer runs out.
 */
import com.mascotcapsule.micro3d.v3.Texture;

public final class Level extends GameObject
{
	private final int levelIndex;
	public LevelActor item;
	public final int[] doorStates;
	private final int[] activeFlags;
	public LevelActor book;
	private int phase;
	private int timer;
	private final int kind;
	private static int selected = 0;
	private static int[] distances;
	/**
	 * Built once when the class loads: one row per enemy type, each with four instances, so every
	 * slot can hold a distinct object even when two slots share a type.
	 */
	public static final SpriteObject[][] units = {
		{new SpriteObject(GameAssets.enemyModelPaths[0], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[0][0]], GameAssets.enemyAnimationPaths[0], 0, 1000, 0, 1000, 1024, 4), 
	new SpriteObject(GameAssets.enemyModelPaths[0], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[0][0]], GameAssets.enemyAnimationPaths[0], 0, 1000, 0, 1000, 1024, 4),
	new SpriteObject(GameAssets.enemyModelPaths[0], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[0][0]], GameAssets.enemyAnimationPaths[0], 0, 1000, 0, 1000, 1024, 4),
	new SpriteObject(GameAssets.enemyModelPaths[0], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[0][0]], GameAssets.enemyAnimationPaths[0], 0, 1000, 0, 1000, 1024, 4)},
		{new SpriteObject(GameAssets.enemyModelPaths[1], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[1][0]], GameAssets.enemyAnimationPaths[1], 1, 100, 0, 1000, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[1], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[1][0]], GameAssets.enemyAnimationPaths[1], 1, 100, 0, 1000, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[1], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[1][0]], GameAssets.enemyAnimationPaths[1], 1, 100, 0, 1000, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[1], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[1][0]], GameAssets.enemyAnimationPaths[1], 1, 100, 0, 1000, 1024, 4)},
		{new SpriteObject(GameAssets.enemyModelPaths[2], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[2][0]], GameAssets.enemyAnimationPaths[2], 2, 1000, 0, 100, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[2], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[2][0]], GameAssets.enemyAnimationPaths[2], 2, 1000, 0, 100, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[2], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[2][0]], GameAssets.enemyAnimationPaths[2], 2, 1000, 0, 100, 1024, 4),
		new SpriteObject(GameAssets.enemyModelPaths[2], GameAssets.enemyTextures[GameAssets.enemyTextureIndices[2][0]], GameAssets.enemyAnimationPaths[2], 2, 1000, 0, 100, 1024, 4)}
	};
	public static final SpriteObject[] activeUnits = new SpriteObject[4];
	
	public Level(int levelIndex, String modelName, Texture[] texture, String[] fileName, int objectType, int x, int y, int z, int scale, int animCount)
	{
		super(modelName, texture, fileName, objectType, x, y, z, scale, animCount);
		this.levelIndex = levelIndex;
		// handleCommand writes indices 0 and 1, so commands 21 to 23 need a level with at least
		// two doors.
		doorStates = new int[GameAssets.doorCounts[this.levelIndex]];
		activeFlags = new int[GameAssets.doorCounts[this.levelIndex]];
		phase = 1;
		timer = -1;
		setTexture(GameAssets.wallTextures[GameAssets.sectorTypes[this.levelIndex]], true);
		initParts();
		// Only levels whose link value is 0 get an item; type 3 uses the box textures, and every
		// other type passes a null texture.
		kind = GameAssets.doorLinks[this.levelIndex];
		if(kind == 0)
			if(GameAssets.itemTypes[this.levelIndex] != 3)
				item = new LevelActor(GameAssets.itemModelPaths[GameAssets.itemTypes[this.levelIndex]], null, GameAssets.itemAnimationPaths[GameAssets.itemTypes[this.levelIndex]], GameAssets.itemTypes[this.levelIndex], GameAssets.itemPositions[this.levelIndex][0], 0, GameAssets.itemPositions[this.levelIndex][1], 1024, 4);
			else
				item = new LevelActor(GameAssets.itemModelPaths[GameAssets.itemTypes[this.levelIndex]], GameAssets.boxTextures, GameAssets.itemAnimationPaths[GameAssets.itemTypes[this.levelIndex]], GameAssets.itemTypes[this.levelIndex], GameAssets.itemPositions[this.levelIndex][0], 0, GameAssets.itemPositions[this.levelIndex][1], 1024, 4);
		// updateParts reads item.triggered whenever a book exists, so level 11 relies on its link
		// value being 0 so that the item exists.
		if(levelIndex == 11)
			book = new LevelActor(GameAssets.bookModelPath, GameAssets.bookTextures, GameAssets.bookAnimationPaths, 10, GameAssets.itemPositions[this.levelIndex][0], 0, GameAssets.itemPositions[this.levelIndex][1], 1024, 5);
		distances = new int[GameAssets.spawnPositions[levelIndex].length];
		// Slot i always takes column i of its type's row. For example, sector flags {1, 0} put
		// units[1][0] in slot 0 and units[0][1] in slot 1.
		for(int index = 0; index < GameAssets.sectorFlags[this.levelIndex].length; index++)
		{
			activeUnits[index] = units[GameAssets.sectorFlags[this.levelIndex][index]][index];
			activeUnits[index].posX = GameAssets.spawnPositions[this.levelIndex][index][0];
			activeUnits[index].posY = GameAssets.spawnPositions[this.levelIndex][index][1];
		}
		// The timer is not touched here; only tick and canCollect change it.
		reset();
	}

	public final void reset()
	{
		// Leaves every door closed with its flag set to 1.
		for(int index = GameAssets.doorCounts[levelIndex] - 1; index >= 0; index--)
		{
			doorStates[index] = 0;
			activeFlags[index] = 1;
		}
		phase = 1;
	}

	/**
	 * Readies the level's four enemies.
	 */
	public final void start()
	{
		// Each unit's reset calls chooseTarget through GameCanvas.level, so this must run after
		// that field points to this level; successive resets tend to spread units over different
		// points.
		for(int index = activeUnits.length - 1; index >= 0; index--)
			activeUnits[index].reset();
	}

	public final boolean isDoorOpen(int id)
	{
		// Ids start at 11, so id 11 checks doorStates[0].
		if(doorStates[id - 11] == 1)
			return true;
		return false;
	}

	public final void handleCommand(int command, GameCanvas canvas)
	{
		switch(command)
		{
		// Commands 21 and 22 exclude each other: opening one door marks the other closed.
		case 21 : 
			if(doorStates[0] != 1)
			{
				openDoor(0);
				doorStates[1] = 0;
			}
			break;

		case 22 : 
			if(doorStates[1] != 1)
			{
				openDoor(1);
				doorStates[0] = 0;
			}
			break;

		// Opens door 1 even if it is already open, then moves on to the next level.
		case 23 : 
			openDoor(1);
			canvas.startNextLevel();
			break;
		}
	}

	/**
	 * Plays the door animation once rather than looping, then records the door as open.
	 */
	private void openDoor(int id)
	{
		GameAssets.doorSound.play();
		setAnimation(id, false);
		doorStates[id] = 1;
	}

	public final void collect(int id)
	{
		// The id argument is not used; any collect closes the phase.
		phase = 0;
		beginClose();
	}

	public final boolean canCollect(int id)
	{
		// The timer is reset to 0 even when false is returned, so each call restarts the
		// countdown.
		timer = 0;
		if(phase == 1)
			return true;
		return false;
	}

	public final void tick()
	{
		// A timer of -1 means idle. After canCollect sets it to 0, 100 ticks raise it to 100, and
		// the 101st tick restores phase 1, finishes closing and sets it back to idle.
		if(timer != -1)
			if(timer < 100)
				timer++;
			else
			{
				phase = 1;
				finishClose();
				timer = -1;
			}
	}

	public final void updateParts()
	{
		// A dead item is no longer updated but stays referenced.
		if(item != null && !item.dead)
			item.update();
		if(book != null)
			if(item.triggered)
			{ 
				// Moves screen state 1 to 2 only once; later frames see 2 and skip this.
				if(GameCanvas.screenState == 1)
				{
					GameCanvas.screenState = 2;
					GameCanvas.faceFrame = 2;
				}
				// The book shows only while the player can see its position.
				book.active = PlayerState.canSee(book.posX, book.posY);
			} 
			else
				book.active = false;
	}

	public final int chooseTarget()
	{
		int[][] positions = GameAssets.spawnPositions[levelIndex];
		int[] order = new int[positions.length];
		for(int index = 0; index < positions.length; index++)
		{
			distances[index] = PlayerState.distanceTo(positions[index][0], positions[index][1]);
			order[index] = index;
		}
		// Scans points in index order and takes the first one the player cannot see that differs
		// from the last pick. For example, with selected 0, point 0 hidden, point 1 visible and
		// point 2 hidden, the result is 2.
		int target = -1;
		for(int k = 0; k < order.length; k++)
			if(!PlayerState.canSee(positions[order[k]][0], positions[order[k]][1]) && order[k] != selected)
			{ 
				target = order[k];
				break;
			} 
		if(target != -1)
		{
			selected = target;
			return target;
		}
		// If no point qualifies, falls back to point 0 even if it is visible or was the last pick.
		selected = 0;
		return 0;
	}

	public final int getTargetX()
	{
		// selected is static, so this reflects the most recent chooseTarget call on any Level.
		return GameAssets.spawnPositions[levelIndex][selected][0];
	}

	public final int getTargetY()
	{
		return GameAssets.spawnPositions[levelIndex][selected][1];
	}
}
