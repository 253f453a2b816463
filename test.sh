#!/bin/bash
cd "$(dirname "$0")" || exit
mvn -q package
