// A small model for the README's example: the map page's side bar with one layer.
new au.org.fenrenia.soils2sat.LayerStyle(layerName: 'ph', displayName: 'Soil pH', style: 'red').save()
[appState: [layers: [[name: 'ph', visible: true, opacity: 0.5]], selectedVisits: ['SA1 visit 9']]]
