package layerfactory

/** Event posted by a map data-set holder; kind tells which holder and change it stands for. */
class PodiumDataFactory(val kind: Int)
