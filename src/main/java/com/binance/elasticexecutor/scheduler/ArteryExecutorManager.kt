/*
 * Routes each task to three lazily built executor cells by priority, with cell pool sizes taken
 * from the config: HIGH tries all three in order, NORMAL the second then third, LOW only the
 * third.
 */
package com.binance.elasticexecutor.scheduler

import com.binance.elasticexecutor.ElasticConfig
import com.binance.elasticexecutor.executorcell.ArteryExecutorCell
import com.binance.elasticexecutor.task.ElasticTask

/**
 * manage artery executors
 */
class ArteryExecutorManager(
  private val config: ElasticConfig.ArteryConfig = ElasticConfig.ArteryConfig()
) {
  /**
   * The cell is built on first use, so a manager that only gets LOW tasks never creates this pool.
   */
  private val firstArteryExecutorCell: ArteryExecutorCell by lazy {
    ArteryExecutorCell(config.firstArteryPoolSize)
  }

  private val secondArteryExecutorCell: ArteryExecutorCell by lazy {
    ArteryExecutorCell(config.secondArteryPoolSize)
  }

  private val thirdArteryExecutorCell: ArteryExecutorCell by lazy {
    ArteryExecutorCell(config.thirdArteryPoolSize)
  }

  /**
   * Returns true as soon as one cell accepts the task, because || skips the remaining cells; false
   * means every tried cell refused it.
   */
  fun execute(elasticTask: ElasticTask) = when (elasticTask.priority) {
    ElasticTask.Priority.HIGH -> {
      firstArteryExecutorCell.execute(elasticTask)
        || secondArteryExecutorCell.execute(elasticTask)
        || thirdArteryExecutorCell.execute(elasticTask)
    }
    ElasticTask.Priority.NORMAL -> {
      secondArteryExecutorCell.execute(elasticTask)
        || thirdArteryExecutorCell.execute(elasticTask)
    }
    ElasticTask.Priority.LOW -> {
      thirdArteryExecutorCell.execute(elasticTask)
    }
  }
}
